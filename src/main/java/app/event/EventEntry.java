/*
 * Callback interface; each new value is passed in as an untyped Object.
 */
package app.event;

/** Takes a new value from an observed LiveData. */
public interface EventEntry {
    void update(Object value);
}
