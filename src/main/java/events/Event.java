/*
 * content is fixed at construction, and handled starts false; nothing here resets handled, so once
 * set it stays set.
 */
package events;

/** A value for a LiveData that is to be handled once: the observer sets handled when it takes content. */
public class Event {
    public final Object content;
    public boolean handled;

    public Event(Object content) {
        this.content = content;
    }
}
