/*
 * Registered on each of total tasks as a success, failure and completion listener. Each outcome
 * bumps one counter under lock, and the call that makes the counters add up to total completes
 * result. Tasks that succeed or fail also reach onComplete, but they are skipped there, so each
 * task is counted once.
 */
package tasks;

import app.tasks.TaskFailureListener;

import java.util.concurrent.ExecutionException;

/**
 * Counts the outcomes of a number of tasks and completes the given task once all are in: failed when any
 * failed, else canceled when any was canceled, else with a null result.
 */
public final class CountingCompletionListener implements ResultListener, TaskFailureListener, CompletionCallback {
    private final Object lock = new Object();
    private final int total;
    private final PendingTask result;
    private int succeeded;
    private int failed;
    private int canceled;
    private Exception lastException;

    public CountingCompletionListener(int total, PendingTask result) {
        this.total = total;
        this.result = result;
    }

    @Override
    public void onResult(Object value) {
        synchronized (lock) {
            succeeded++;
            finishIfDone();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        synchronized (lock) {
            failed++;
            lastException = exception;
            finishIfDone();
        }
    }

    /** Counts only cancellations; success and failure arrive through the other two listeners. */
    @Override
    public void onComplete(ObservableTask task) {
        if (!task.isCanceled()) return;
        synchronized (lock) {
            canceled++;
            finishIfDone();
        }
    }

    private void finishIfDone() {
        // Only one call can bring the sum to total, so result is set once. Any later outcome
        // pushes the sum past total and returns here.
        if (succeeded + failed + canceled != total) return;
        if (lastException != null) {
            // Example: 2 failures out of 5 give "2 out of 5 underlying tasks failed", with the
            // last failure as cause. Failure takes precedence over cancellation.
            result.setException(new ExecutionException(failed + " out of " + total + " underlying tasks failed", lastException));
        } else if (canceled > 0) {
            result.setCanceled();
        } else {
            result.setResult(null);
        }
    }
}
