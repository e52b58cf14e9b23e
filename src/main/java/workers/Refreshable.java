/*
 * Wraps either a plain Runnable or, for kind 6, the step of adding an event snapshot to a
 * scheduler's per-backend pending list. Both can then be posted as the same Runnable type. The
 * fields are untyped, and run casts them according to kind.
 */
package workers;

import events.EventSelector;
import events.EventSnapshot;
import scheduling.EventScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * A deferred call. Kind 6 stores a decorated event in its scheduler's pending uploads for the
 * event's backend (run under the store's guard); the other kinds run the runnable they hold.
 */
public final class Refreshable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object request;
    public final Object event;

    /**
     * For kind 6, owner must be an EventScheduler, request an EventSelector and event an
     * EventSnapshot, or run throws ClassCastException. For any other kind, owner must be a
     * Runnable.
     */
    public Refreshable(Object owner, Object request, Object event, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.request = request;
        this.event = event;
    }

    public Refreshable(Runnable action) {
        // Kind 0 with the action as owner, so run skips the kind-6 branch and calls the action.
        this(action, null, null, 0);
    }

    /** The same as run. */
    public void invoke() {
        run();
    }

    @Override
    public void run() {
        if (kind == 6) {
            EventScheduler scheduler = (EventScheduler) owner;
            String backend = ((EventSelector) request).backendName;
            // Locks the pending map itself, so looking up the list, creating it and adding to it
            // happen as one step for any code synchronized on the same map. Two kind-6 tasks for
            // the same new backend therefore can't each create a list and lose one snapshot.
            synchronized (scheduler.pending) {
                List<EventSnapshot> events = scheduler.pending.get(backend);
                if (events == null) {
                    events = new ArrayList<>();
                    scheduler.pending.put(backend, events);
                }
                events.add((EventSnapshot) event);
            }
            return;
        }
        ((Runnable) owner).run();
    }
}
