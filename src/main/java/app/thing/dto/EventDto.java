/*
 * Immutable wire form of one event. All three fields are fixed when it is built and read through
 * accessors, and a null name or value is kept as passed.
 */
package app.thing.dto;

/** An event of a thing as the server sends it: time in epoch milliseconds, name and value. */
public final class EventDto {
    private final long time;
    private final String name;
    private final String value;

    public EventDto(long time, String name, String value) {
        this.time = time;
        this.name = name;
        this.value = value;
    }

    public long time() {
        return time;
    }

    public String name() {
        return name;
    }

    public String value() {
        return value;
    }
}
