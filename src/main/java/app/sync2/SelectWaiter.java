/*
 * Slot whose _state is null while free and Markers.NONE once acquired, with both changes made
 * through stateUpdater. acquire refuses when the state is already set. release clears the state
 * and always returns the empty continuation array, so nothing is resumed.
 */
package app.sync2;

import app.slots.Slot;
import app.slots.SlotConstants;
import app.slots.SlotOwner;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.coroutines.Continuation;
import kotlin.jvm.Volatile;

public final class SelectWaiter extends Slot {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(SelectWaiter.class, Object.class, "_state");

    @Volatile
    private volatile Object _state;

    @Override
    public final boolean acquire(SlotOwner affected) {
        // The cast requires a SharedState owner; any other owner throws ClassCastException.
        SharedState owner = (SharedState) affected;
        if (stateUpdater.get(this) != null) {
            return false;
        }
        stateUpdater.set(this, Markers.NONE);
        return true;
    }

    @Override
    public final Continuation[] release(SlotOwner affected) {
        SharedState owner = (SharedState) affected;
        stateUpdater.set(this, null);
        return SlotConstants.EMPTY;
    }
}
