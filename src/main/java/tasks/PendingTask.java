/*
 * The outcome lives in fields guarded by lock, and canceled is also volatile so that isCanceled
 * can read it without locking. Each setter marks the task complete under the lock, then drains
 * listenerQueue outside it. Adding a listener enqueues it and drains again if the task is already
 * complete. The success and failure variants are completion callbacks that filter on the outcome
 * on their executor.
 */
package tasks;

import app.tasks.TaskFailureListener;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * A task completed from outside through setResult, setException or setCanceled (first completion only).
 * Listeners wait in listenerQueue and run once, after completion.
 */
public class PendingTask extends ObservableTask {
    private final Object lock = new Object();
    public final ListenerQueue listenerQueue = new ListenerQueue();
    private boolean complete;
    /**
     * volatile lets isCanceled skip the lock; the field is written only under the lock, in
     * setCanceled.
     */
    public volatile boolean canceled;
    private Object result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // No exception and no cancellation means success, even when the result is null.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public Object getResult() {
        synchronized (lock) {
            if (!complete) throw new IllegalStateException("Task is not yet complete");
            if (canceled) throw new java.util.concurrent.CancellationException("Task is already canceled.");
            // The failure is rethrown wrapped, so callers must use getCause to reach the original
            // exception.
            if (exception != null) throw new RuntimeException(exception);
            return result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    public void setResult(Object value) {
        synchronized (lock) {
            // A second setResult or setException throws, whereas setCanceled on a completed task
            // returns false.
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            result = value;
        }
        // Listeners are drained after the lock is released, so no callback runs while it is held.
        listenerQueue.flush(this);
    }

    public void setException(Exception e) {
        // Checked before locking, so a null argument leaves the task incomplete.
        if (e == null) throw new NullPointerException("Exception must not be null");
        synchronized (lock) {
            if (complete) throw new IllegalStateException("Task is already complete");
            complete = true;
            exception = e;
        }
        listenerQueue.flush(this);
    }

    /** Completes the task as canceled; false when it was already complete. */
    public boolean setCanceled() {
        synchronized (lock) {
            if (complete) return false;
            complete = true;
            canceled = true;
        }
        listenerQueue.flush(this);
        return true;
    }

    /** Runs the queued listeners when the task is complete. */
    public void flushListeners() {
        // Does nothing before completion; queued entries wait for a setter's own flush.
        if (isComplete()) listenerQueue.flush(this);
    }

    @Override
    public ObservableTask addSuccessListener(Executor executor, ResultListener listener) {
        return queue(new CompleteListenerEntry(executor, task -> {
            if (task.isSuccessful()) listener.onResult(task.getResult());
        }));
    }

    @Override
    public ObservableTask addFailureListener(Executor executor, TaskFailureListener listener) {
        return queue(new CompleteListenerEntry(executor, task -> {
            // Excluding cancellation leaves only failed tasks, and setException never stores a
            // null exception.
            if (!task.isSuccessful() && !task.isCanceled()) listener.onFailure(task.getException());
        }));
    }

    @Override
    public ObservableTask addCompletionListener(Executor executor, CompletionCallback listener) {
        return queue(new CompleteListenerEntry(executor, listener));
    }

    private ObservableTask queue(CompletionCallback entry) {
        // The entry is enqueued before the completion check. If a setter completes the task in
        // between, its own flush drains this entry, so no listener is missed.
        listenerQueue.enqueue(entry);
        flushListeners();
        return this;
    }

    /** Listeners waiting for the task; each runs once. */
    public static final class ListenerQueue {
        private final ArrayDeque<CompletionCallback> entries = new ArrayDeque<>();

        public void enqueue(CompletionCallback entry) {
            synchronized (entries) {
                entries.add(entry);
            }
        }

        /**
         * Each entry is polled under the queue's lock and run outside it. Concurrent flushes share
         * out the entries between them, so each entry runs exactly once.
         */
        void flush(ObservableTask task) {
            while (true) {
                CompletionCallback entry;
                synchronized (entries) {
                    entry = entries.poll();
                }
                if (entry == null) return;
                entry.onComplete(task);
            }
        }
    }
}
