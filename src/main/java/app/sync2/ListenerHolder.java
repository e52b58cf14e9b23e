/*
 * Wraps one listener and the executor it is called on, and serves as the task's completion
 * callback. The listener is public and guarded by lock, so another party can clear it to stop
 * delivery. TaskRunner receives this holder and reads the listener from it.
 */
package app.sync2;

import java.util.concurrent.Executor;

import app.task.TaskRunner;
import tasks.CompletionCallback;
import tasks.ObservableTask;
import tasks.ResultListener;

/**
 * A task listener waiting for completion: a {@link CompletionCallback} is called with the task
 * (TaskRunner opcode 17), a {@link ResultListener} with the result of a successful task (opcode
 * 18), on the executor. Clearing {@link #listener} under {@link #lock} drops the call.
 */
public final class ListenerHolder implements CompletionCallback {
    public final Object lock = new Object();
    public Object listener;
    private final Executor executor;

    public ListenerHolder(Executor executor, Object listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override public void onComplete(ObservableTask task) {
        synchronized (lock) {
            if (listener == null) return;
        }
        // A ResultListener is skipped entirely when the task did not succeed.
        if (listener instanceof CompletionCallback) executor.execute(new TaskRunner(17, task, this));
        else if (task.isSuccessful()) executor.execute(new TaskRunner(18, task, this));
    }
}
