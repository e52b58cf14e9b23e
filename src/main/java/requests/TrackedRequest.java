/*
 * Lifecycle contract for a restartable load request: begin, clear, and state queries.
 */
package requests;

/** A load request that can be started, cleared and restarted. */
public interface TrackedRequest {
    boolean isComplete();

    boolean isCleared();

    void clear();

    void begin();
}
