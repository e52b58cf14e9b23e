/*
 * Builds async Handlers on a given looper through Handler.createAsync, which exists only from API
 * 28.
 */
package app.os;

import android.os.Handler;
import android.os.Looper;

/** Async handlers (API 28+): messages posted through them are not held back by sync barriers. */
public final class AsyncHandlers {
    private AsyncHandlers() {}

    public static Handler create(Looper looper) {
        return Handler.createAsync(looper);
    }
}
