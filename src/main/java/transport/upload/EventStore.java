/*
 * Bundles two EventDatabase references, set once in the constructor and never replaced; nothing
 * here checks them for null.
 */
package transport.upload;

import app.callback2.EventDatabase;

/**
 * The uploader's stores (as the transport runtime's Uploader): database holds the events to send,
 * storage the counts of dropped events. Both may be the same store.
 */
public final class EventStore {
    public final EventDatabase database;
    public final EventDatabase storage;

    public EventStore(EventDatabase database, EventDatabase storage) {
        this.database = database;
        this.storage = storage;
    }
}
