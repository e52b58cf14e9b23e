/*
 * Forwards to ContextCompat, which picks a main-thread executor that also works on older API
 * levels, so callers need no version check.
 */
package compat;

import android.content.Context;
import androidx.core.content.ContextCompat;
import java.util.concurrent.Executor;

/** Executors tied to a context. */
public final class ContextExecutors {
    private ContextExecutors() {}

    /** Runs tasks on the context's main thread. */
    public static Executor mainExecutor(Context context) {
        return ContextCompat.getMainExecutor(context);
    }
}
