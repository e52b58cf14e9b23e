/*
 * Only forwards content to events.Event and adds no behavior of its own.
 */
package common;

/** A handled-once LiveData value; an events.Event, which is what its observers cast it to. */
public class LiveEvent extends events.Event {
    public LiveEvent(Object content) {
        super(content);
    }
}
