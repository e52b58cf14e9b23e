/*
 * Tracks a start index, the oldest needed index, and a list of parked emitter continuations.
 * takeResumes is the one step that moves minIndex and drains that list.
 */
package app.sync2;

import java.util.ArrayList;
import java.util.List;

import app.slots.SlotConstants;
import app.slots.SlotOwner;

import kotlin.coroutines.Continuation;

/**
 * A shared flow whose collectors hold {@link TrySelectOp} slots (as kotlinx SharedFlowImpl):
 * startIndex is where a new collector begins reading, minIndex the oldest index a collector still
 * needs. Emitters that wait for the slowest collector park in {@link #waitingEmitters}.
 */
public class SelectNode extends SlotOwner {
    public long startIndex;
    /**
     * Starts at Long.MAX_VALUE, so the first takeResumes call passes the check whatever index it
     * is given.
     */
    public long minIndex = Long.MAX_VALUE;
    public final List<Continuation> waitingEmitters = new ArrayList<>();

    /**
     * Called when a collector that was at oldIndex leaves. If it was the slowest one, the oldest
     * needed index moves up to startIndex and the parked emitters are handed back to be resumed.
     */
    public Continuation[] takeResumes(long oldIndex) {
        // A leaving collector ahead of the slowest one changes nothing: with minIndex 5, an
        // oldIndex of 7 returns EMPTY, while an oldIndex of 5 goes on.
        if (oldIndex > minIndex) {
            return SlotConstants.EMPTY;
        }
        minIndex = startIndex;
        if (waitingEmitters.isEmpty()) {
            return SlotConstants.EMPTY;
        }
        // The list is copied and then cleared, so each parked emitter is handed out exactly once.
        Continuation[] resumes = waitingEmitters.toArray(new Continuation[0]);
        waitingEmitters.clear();
        return resumes;
    }
}
