package app.slots;

import kotlin.coroutines.Continuation;

/**
 * One collector's place in a {@link SlotOwner} (as kotlinx AbstractSharedFlowSlot). Both calls run
 * under the owner's lock.
 */
public abstract class Slot {
    /** Takes the slot for a new collector of owner; false when it is already taken. */
    public abstract boolean acquire(SlotOwner owner);

    /** Frees the slot; returns the suspended emitters that may now be resumed. */
    public abstract Continuation[] release(SlotOwner owner);
}
