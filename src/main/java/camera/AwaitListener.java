/*
 * Registered on one task as its success, failure and completion listener; whichever ending comes
 * first counts the single-count latch down, and a thread waiting in latch.await then goes on.
 */
package camera;

import java.util.concurrent.CountDownLatch;

import app.tasks.TaskFailureListener;
import tasks.CompletionCallback;
import tasks.ObservableTask;
import tasks.ResultListener;

/**
 * Lets a thread wait for a task (kind 16): {@link #latch} opens when the task succeeds, fails or
 * is canceled.
 */
public final class AwaitListener implements ResultListener, TaskFailureListener, CompletionCallback {
    public final int kind;
    /**
     * Typed as Object, so users cast it to CountDownLatch; further countDown calls once it is at
     * zero change nothing.
     */
    public final Object latch = new CountDownLatch(1);

    public AwaitListener(int kind) {
        this.kind = kind;
    }

    @Override public void onResult(Object result) {
        ((CountDownLatch) latch).countDown();
    }

    @Override public void onFailure(Exception exception) {
        ((CountDownLatch) latch).countDown();
    }

    /** Success and failure come through the other two; this one opens only for cancellation. */
    @Override public void onComplete(ObservableTask task) {
        if (task.isCanceled()) ((CountDownLatch) latch).countDown();
    }
}
