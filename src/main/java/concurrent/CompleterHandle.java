/*
 * set and setException pass the outcome to the future's ConfigSerializer and, only when that call
 * wins, drop the handle's references. With no future, or one already completed, they return false
 * and change nothing. On cancellation, the handle drops its references first and then completes
 * serializer with null.
 */
package concurrent;

/**
 * Completes the Config future made with it by AppUtils.createConfig (as CallbackToFutureAdapter's
 * Completer). Once the future is set, the handle lets go of it.
 */
public final class CompleterHandle {
    /** Describes the operation in the future's error messages; set by createConfig. */
    public Object tag;
    public Config config;
    /** Completed (with null) when the future is cancelled. */
    public ConfigSerializer serializer;

    public boolean set(Object value) {
        Config future = config;
        boolean done = future != null && future.delegate.set(value);
        if (done) {
            release();
        }
        return done;
    }

    public boolean setException(Throwable failure) {
        Config future = config;
        boolean done = future != null && future.delegate.setException(failure);
        if (done) {
            release();
        }
        return done;
    }

    /** Called by the future when someone cancelled it. */
    void onFutureCancelled() {
        // Read before release, because release clears the field.
        ConfigSerializer cancellation = serializer;
        release();
        if (cancellation != null) {
            cancellation.set(null);
        }
    }

    private void release() {
        tag = null;
        config = null;
        serializer = null;
    }
}
