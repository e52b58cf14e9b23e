/*
 * Unchecked wrapper around the client's failure; its message comes from the cause.
 */
package app.listeners;

/** A client failed while an event was delivered to it. */
public final class ListenerException extends RuntimeException {
    public ListenerException(Throwable cause) {
        super(cause);
    }
}
