/*
 * Serves as a task's completion callback. When the task finishes, it hands the task and itself to
 * a TaskRunner on the given executor, so the continuation runs wherever the executor puts it
 * rather than inline in onComplete. The continuation and result are public so that the TaskRunner
 * can read them.
 */
package app.sync2;

import java.util.concurrent.Executor;

import app.tasks.TaskContinuation;
import app.task.TaskRunner;
import tasks.CompletionCallback;
import tasks.ObservableTask;
import tasks.PendingTask;

/** Once a task completes, runs the continuation on the executor (TaskRunner opcode 16) and completes {@link #result} with its outcome. */
public final class ContinuationRunner implements CompletionCallback {
    private final Executor executor;
    public final TaskContinuation continuation;
    public final PendingTask result;

    public ContinuationRunner(Executor executor, TaskContinuation continuation, PendingTask result) {
        this.executor = executor;
        this.continuation = continuation;
        this.result = result;
    }

    @Override public void onComplete(ObservableTask task) {
        executor.execute(new TaskRunner(16, task, this));
    }
}
