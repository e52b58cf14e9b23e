/*
 * A single-method callback; the payload arrives untyped as Object, alongside an integer event
 * type.
 */
package events;

/** Receives events by type with their payload. */
public interface EventSink {
    void onEvent(int eventType, Object obj);
}
