/*
 * Adds a fixed message to the event; content goes to the events.Event constructor unchanged.
 */
package app.event;

/** A handled-once LiveData value (see events.Event) with a message to show when it reports failure. */
public class ConsumableEvent extends events.Event {
    public final String message;

    public ConsumableEvent(Object content, String message) {
        super(content);
        this.message = message;
    }
}
