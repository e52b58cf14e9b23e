/*
 * Static helpers that make and link settable pending results (ConfigSerializer): one already
 * completed, one chained asynchronous step, and followers of a PendingResult or a
 * CompletableFuture. Every follower copies its source's outcome through fail. fail turns a
 * CancellationException into a cancel and unwraps ExecutionException causes, so callers see the
 * original failure. Listeners that only copy a finished result run inline on the thread that
 * completed it.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import app.futures.AsyncFunction;

import concurrent.ConfigSerializer;

import pending.PendingResult;

/** Builds pending results from values and from other pending results (as CameraX Futures). */
public final class FutureCombiner {
    private FutureCombiner() {
    }

    /** A result that is already done with value. */
    public static PendingResult completedFuture(Object value) {
        ConfigSerializer future = new ConfigSerializer();
        future.set(value);
        return future;
    }

    /**
     * Once input succeeds, runs function on its value on executor and completes with the pending
     * result the function returns. A failure or cancel of input (or a throwing function) ends the
     * chain the same way; cancelling the chain cancels input and the step in progress.
     */
    public static ListenableFutureChain transformAsync(PendingResult input, AsyncFunction function, Executor executor) {
        // Holds whichever result is running: input until the function returns, then next. This
        // lets a cancel on output always reach the live step.
        PendingResult[] step = {input};
        ConfigSerializer output = new ConfigSerializer() {
            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                boolean cancelled = super.cancel(mayInterruptIfRunning);
                if (cancelled) {
                    step[0].cancel(mayInterruptIfRunning);
                }
                return cancelled;
            }
        };
        input.addListener(() -> {
            // Output may already have been cancelled by its caller; in that case the function is
            // never run.
            if (output.isDone()) {
                return;
            }
            Object value;
            try {
                value = input.get();
            } catch (Throwable t) {
                // Example: input fails with an ExecutionException wrapping an IOException, so
                // output fails with the IOException itself. A cancelled input cancels output
                // instead.
                fail(output, t);
                return;
            }
            PendingResult next;
            try {
                next = function.apply(value);
            } catch (Throwable t) {
                output.setException(t);
                return;
            }
            if (next == null) {
                output.setException(new NullPointerException("The function returned no pending result for " + value));
                return;
            }
            // Swapped in before the listener is added, so any cancel from here on goes to next
            // rather than to the finished input.
            step[0] = next;
            // Runs inline on the thread that completes next; only the function runs on executor.
            next.addListener(() -> {
                try {
                    output.set(next.get());
                } catch (Throwable t) {
                    fail(output, t);
                }
            }, Runnable::run);
        }, executor);
        return new ListenableFutureChain(output);
    }

    /** A result that follows future, but cancelling it leaves future running. */
    public static PendingResult wrapFuture(PendingResult future) {
        // A finished future is returned as is, since there is nothing left to cancel on it.
        if (future.isDone()) {
            return future;
        }
        ConfigSerializer output = new ConfigSerializer();
        future.addListener(() -> {
            try {
                output.set(future.get());
            } catch (Throwable t) {
                fail(output, t);
            }
        }, Runnable::run);
        return output;
    }

    /** A pending result that follows future; cancelling it leaves future running. */
    public static PendingResult wrap(CompletableFuture<?> future) {
        ConfigSerializer output = new ConfigSerializer();
        future.whenComplete((value, failure) -> {
            if (failure == null) {
                output.set(value);
            } else {
                // Dependent stages report failures wrapped in CompletionException, so its cause is
                // passed on instead. A cancelled future gives a CancellationException, which fail
                // turns into a cancel.
                fail(output, failure instanceof CompletionException && failure.getCause() != null ? failure.getCause() : failure);
            }
        });
        return output;
    }

    private static void fail(ConfigSerializer output, Throwable t) {
        if (t instanceof CancellationException) {
            // Passes false, so cancelling a follower never interrupts a thread.
            output.cancel(false);
        } else {
            output.setException(t instanceof ExecutionException && t.getCause() != null ? t.getCause() : t);
        }
    }
}
