/*
 * Adapts one callback into another: onComplete forwards the finished task unchanged to the wrapped
 * callback, whatever kind is.
 */
package app.base;

import tasks.CompletionCallback;
import tasks.ObservableTask;

/** Kind 24: hands a finished task on to the callback it was made with. */
public final class FutureResultCallback implements CompletionCallback {
    public final CompletionCallback callback;
    public final int kind;

    public FutureResultCallback(CompletionCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(ObservableTask task) {
        callback.onComplete(task);
    }
}
