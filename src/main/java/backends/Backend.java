package backends;

import events.EventSnapshot;

/** Where events of one transport are uploaded (as datatransport's TransportBackend). */
public interface Backend {
    /** The event as the backend stores it, with whatever it adds. */
    EventSnapshot decorate(EventSnapshot event);
}
