/*
 * Completion listener that copies a finished task's outcome onto a pending task.
 */
package app.forwarding;

import tasks.CompletionCallback;
import tasks.ObservableTask;
import tasks.PendingTask;

/** Passes the outcome of the task it listens to on to another task: its result, its failure, or its cancellation. */
public final class ForwardingListener implements CompletionCallback {
    public final int kind;
    private final PendingTask target;

    public ForwardingListener(int kind, PendingTask target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(ObservableTask task) {
        // Cancellation is checked first; any task neither cancelled nor successful is treated as
        // failed, and its exception is passed on.
        if (task.isCanceled()) {
            target.setCanceled();
        } else if (task.isSuccessful()) {
            target.setResult(task.getResult());
        } else {
            target.setException(task.getException());
        }
    }
}
