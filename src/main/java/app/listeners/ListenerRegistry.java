/*
 * Copy-on-write set: delivery loops see a snapshot, so changes made mid-loop never throw.
 */
package app.listeners;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** The registered clients. */
public final class ListenerRegistry {
    public final Set<ListenerEntry> entries = new CopyOnWriteArraySet<>();
}
