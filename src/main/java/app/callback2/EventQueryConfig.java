/*
 * A single-field holder; DEFAULT caps each load at 200 events.
 */
package app.callback2;

/** Limits of the event store; limit is how many events one load returns at most. */
public final class EventQueryConfig {
    public static final EventQueryConfig DEFAULT = new EventQueryConfig(200);

    public final int limit;

    public EventQueryConfig(int limit) {
        this.limit = limit;
    }
}
