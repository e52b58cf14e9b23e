/*
 * Immutable holder for the server's reply about a thing; the nested Details keeps the event list
 * together with the time it was taken. Every field is final and set once. The event list is stored
 * as given, not copied, so it stays shared with whoever built it, and a null list or null details
 * is kept as is.
 */
package app.thing;

import java.util.List;

import app.thing.dto.EventDto;

/** The server's answer about a thing: its details, or null. */
public final class ThingResponse {
    private final Details details;

    public ThingResponse(Details details) {
        this.details = details;
    }

    public Details details() {
        return details;
    }

    /** The thing's events (may be null) and when the details were taken, in epoch milliseconds. */
    public static final class Details {
        private final List<EventDto> events;
        private final long timestamp;

        public Details(List<EventDto> events, long timestamp) {
            this.events = events;
            this.timestamp = timestamp;
        }

        public List<EventDto> events() {
            return events;
        }

        public long timestamp() {
            return timestamp;
        }
    }
}
