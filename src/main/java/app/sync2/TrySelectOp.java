/*
 * Slot that uses index -1 to mark itself free. acquire claims the owner's startIndex. release
 * frees the slot and returns the continuations the owner gives back for the index it held.
 */
package app.sync2;

import app.coroutines.ResumeHandle;
import app.slots.Slot;
import app.slots.SlotOwner;

import kotlin.coroutines.Continuation;

public final class TrySelectOp extends Slot {
    public long index = -1L;
    public ResumeHandle segment;

    @Override
    public final boolean acquire(SlotOwner affected) {
        SelectNode node = (SelectNode) affected;
        long current = this.index;
        if (current >= 0) {
            return false;
        }
        long start = node.startIndex;
        // Keeps minIndex at the lowest claimed start. For example, startIndex 5 with minIndex 8
        // sets minIndex to 5.
        if (start < node.minIndex) {
            node.minIndex = start;
        }
        this.index = start;
        return true;
    }

    @Override
    public final Continuation[] release(SlotOwner affected) {
        SelectNode node = (SelectNode) affected;
        long previous = this.index;
        this.index = -1L;
        this.segment = null;
        return node.takeResumes(previous);
    }
}
