/*
 * Carries one priority and never changes; withPriority returns a new selector and leaves this one
 * as it is.
 */
package transport.model;

import transport.EventPriority;

/** Selects stored events by priority; withPriority gives the same selection at another priority. */
public final class EventSelector {
    public final EventPriority priority;

    public EventSelector(EventPriority priority) {
        this.priority = priority;
    }

    /**
     * Priority is the only field, so the returned selector shares nothing else with this one.
     */
    public EventSelector withPriority(EventPriority priority) {
        return new EventSelector(priority);
    }
}
