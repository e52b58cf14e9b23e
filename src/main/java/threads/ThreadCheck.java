/*
 * Compares the main Looper's thread with the calling thread by identity and throws on any
 * mismatch; the class cannot be instantiated.
 */
package threads;

import android.os.Looper;

/** Guards code that must run on the main thread. */
public final class ThreadCheck {
    private ThreadCheck() {}

    /** Throws IllegalStateException when called off the main thread. */
    public static void check() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
