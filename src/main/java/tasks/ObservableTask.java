/*
 * Abstract base for a result that completes once. Every add method returns the task itself, so
 * registrations can be chained. PendingTask is the implementation that callers complete.
 */
package tasks;

import app.tasks.TaskFailureListener;

import java.util.concurrent.Executor;

/**
 * An asynchronous result that completes once: with a result, an exception, or as canceled.
 * Listeners run on the given executor once the task is complete (at once when it already is).
 */
public abstract class ObservableTask {
    /**
     * True for all three outcomes, cancellation included.
     */
    public abstract boolean isComplete();

    /**
     * False before completion, and false for a failed or canceled task.
     */
    public abstract boolean isSuccessful();

    /**
     * A canceled task is complete, but it is neither successful nor failed.
     */
    public abstract boolean isCanceled();

    /** The result; throws IllegalStateException before completion, and wraps a failure in a RuntimeException. */
    public abstract Object getResult();

    /** The failure, or null when the task succeeded, was canceled or is not complete. */
    public abstract Exception getException();

    /** Called with the result only when the task succeeds. */
    public abstract ObservableTask addSuccessListener(Executor executor, ResultListener listener);

    /** Called with the exception only when the task fails (not when it is canceled). */
    public abstract ObservableTask addFailureListener(Executor executor, TaskFailureListener listener);

    /** Called with the task whatever the outcome. */
    public abstract ObservableTask addCompletionListener(Executor executor, CompletionCallback listener);
}
