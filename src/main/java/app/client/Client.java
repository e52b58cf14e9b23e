/*
 * Declares the single delivery call that a registry makes on each registered listener.
 */
package app.client;

import app.listeners.ListenerEvent;

/** A listener registered in a {@link app.listeners.ListenerRegistry}; events are delivered with a reason code. */
public interface Client {
    void deliver(ListenerEvent event, int reason);
}
