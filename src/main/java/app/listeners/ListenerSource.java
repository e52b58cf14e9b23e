/*
 * Registration contract; the entry carries both the client and its policy.
 */
package app.listeners;

/** Something listeners can be registered on. */
public interface ListenerSource {
    void addListener(ListenerEntry listener);
}
