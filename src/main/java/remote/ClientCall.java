/*
 * Single-method interface taking the client and the result source as plain Objects.
 */
package remote;

/** A call run against a connected client, delivering its outcome to the given result source. */
public interface ClientCall {
    void loadAndDeliver(Object client, Object resultSource);
}
