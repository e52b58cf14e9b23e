/*
 * Pairs a registry with one pending event; release clears that event under the object's lock.
 */
package app.listeners;

/** Clients of one source and the event waiting to be delivered to them; release() drops it once delivered. */
public final class ListenerSet {
    public final ListenerRegistry registry = new ListenerRegistry();
    public ListenerEvent pendingEvent;

    public synchronized void release() {
        pendingEvent = null;
    }
}
