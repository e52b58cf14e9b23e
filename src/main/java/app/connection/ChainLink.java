/*
 * Holds, for one step of a timed chain, the pending result it follows and the time unit; both are
 * fixed at construction.
 */
package app.connection;

import java.util.concurrent.TimeUnit;

import pending.PendingResult;

/** A step of a timed chain: the result it waits on, and the unit its timeouts are counted in. */
public final class ChainLink {
    public final PendingResult previous;
    public final TimeUnit unit;

    public ChainLink(PendingResult previous, TimeUnit unit) {
        this.previous = previous;
        this.unit = unit;
    }
}
