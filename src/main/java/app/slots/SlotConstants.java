/*
 * Holds a shared zero-length array so releases need not allocate one.
 */
package app.slots;

import kotlin.coroutines.Continuation;

public final class SlotConstants {
    /** Returned by a release that frees no one. */
    public static final Continuation[] EMPTY = new Continuation[0];

    private SlotConstants() {
    }
}
