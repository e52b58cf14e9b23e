package app.thing.model;

import java.util.Date;
import java.util.List;

/** A thing was associated with the user: its events and the time of its details, when the reply held them. */
public final class AssociateResult {
    public final List<EventModel> events;
    public final Date timestamp;

    public AssociateResult() {
        this(null, null);
    }

    public AssociateResult(List<EventModel> events, Date timestamp) {
        this.events = events;
        this.timestamp = timestamp;
    }
}
