/*
 * Wraps a CompletionCallback with a hop to an executor. PendingTask queues these entries and calls
 * onComplete when it flushes its listeners.
 */
package tasks;

import java.util.concurrent.Executor;

/** A queued completion listener: once the task completes, the callback runs on the executor. */
public final class CompleteListenerEntry implements CompletionCallback {
    private final Executor executor;
    private final CompletionCallback callback;

    public CompleteListenerEntry(Executor executor, CompletionCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public void onComplete(ObservableTask task) {
        // Returns at once; the wrapped callback runs whenever the executor gets to it.
        executor.execute(() -> callback.onComplete(task));
    }
}
