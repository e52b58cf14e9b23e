/*
 * Immutable wrapper holding the event's data for delivery.
 */
package app.listeners;

/** An event for registered clients. */
public final class ListenerEvent {
    public final Object data;

    public ListenerEvent(Object data) {
        this.data = data;
    }
}
