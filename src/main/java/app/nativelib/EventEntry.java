/*
 * Immutable record of one event; toString leaves out the timestamp and prints params through
 * CodePointLength, so a null params prints as "null".
 */
package app.nativelib;

/** A measurement event as the service receives it: its name, parameters, origin ("app", "auto", ...) and time. */
public final class EventEntry {
    public final String name;
    public final CodePointLength params;
    public final String origin;
    public final long timestamp;

    public EventEntry(String name, CodePointLength params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "origin=" + origin + ",name=" + name + ",params=" + params;
    }
}
