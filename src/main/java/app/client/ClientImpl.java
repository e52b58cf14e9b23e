/*
 * Gives clients a shared lock and a check that they are used only from the thread that created
 * them.
 */
package app.client;

import android.os.Looper;

/** Base of clients used from one thread: {@link #threadChecker} enforces it, {@link #lock} guards delivery. */
public abstract class ClientImpl implements Client {
    public final Object lock = new Object();
    public final ThreadChecker threadChecker = new ThreadChecker();

    /** Remembers the thread it was created on; check() fails on any other. */
    public static final class ThreadChecker {
        /**
         * Looper.myLooper() belongs to the current thread, so either branch records the thread
         * that builds the checker.
         */
        private final Thread owner = Looper.myLooper() != null ? Looper.myLooper().getThread() : Thread.currentThread();

        public void check() {
            if (Thread.currentThread() != owner) throw new IllegalStateException("Client accessed from the wrong thread");
        }
    }
}
