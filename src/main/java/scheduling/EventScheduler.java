/*
 * Holds what scheduling needs: the backend lookup by name, the store guard, and a list of pending
 * events for each backend name.
 */
package scheduling;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import backends.Backend;
import events.EventSnapshot;
import storage.Guard;

/**
 * Hands each event to the backend its transport names and stores it for upload under the
 * store's guard (as datatransport's DefaultScheduler; see DispatchRunnable kind 4).
 */
public final class EventScheduler {
    /**
     * Shared static logger under the transport runtime tag.
     */
    public static final Logger LOGGER = Logger.getLogger("TransportRuntime");

    public final Map<String, Backend> backendRegistry;
    public final Guard guard;
    /** Stored events waiting for upload, by backend name. */
    public final Map<String, List<EventSnapshot>> pending = new HashMap<>();

    /**
     * Keeps the given map and guard by reference, so later changes to the registry map are seen
     * here.
     */
    public EventScheduler(Map<String, Backend> backendRegistry, Guard guard) {
        this.backendRegistry = backendRegistry;
        this.guard = guard;
    }
}
