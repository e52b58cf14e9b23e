/*
 * Extends the pending-result contract with a ready constant: INSTANCE is already done, can't be
 * cancelled, and yields null at once.
 */
package app.task;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import pending.PendingResult;

/** A pending result that its holder may cancel (as a CameraX ListenableFuture). */
public interface CancellableTask extends PendingResult {
    /** A task that is already done, with a null result. */
    CancellableTask INSTANCE = new CancellableTask() {
        @Override
        public void addListener(Runnable listener, Executor executor) {
            // Because it is already done, it runs the listener straight away on the given executor
            // instead of storing it.
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public Object get() {
            return null;
        }

        @Override
        public Object get(long timeout, TimeUnit unit) {
            // Returns null without waiting, so the timeout is never used.
            return null;
        }
    };
}
