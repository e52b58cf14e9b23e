/*
 * Provides static guards that throw at once when an argument, a state or the calling thread breaks
 * a rule. The argument checks return their value, so they can wrap an assignment inline. The class
 * cannot be instantiated.
 */
package checks;

import android.os.Looper;

/** Argument, state and thread checks. */
public final class Preconditions {
    private Preconditions() {}

    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T checkNotNull(T value, Object message) {
        // String.valueOf turns a null message into the text "null" rather than failing.
        if (value == null) throw new NullPointerException(String.valueOf(message));
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static void checkState(String message, boolean state) {
        if (!state) throw new IllegalStateException(message);
    }

    public static void checkNotMainThread(String message) {
        // A thread with no looper has a null myLooper, which differs from the main looper, so such
        // a thread passes.
        if (Looper.getMainLooper() == Looper.myLooper()) throw new IllegalStateException(message);
    }

    /** Fails on any thread with a looper (a handler thread), where blocking would stall its queue. */
    public static void checkNotHandlerThread() {
        if (Looper.myLooper() != null) throw new IllegalStateException("Must not be called on a handler thread");
    }
}
