/*
 * A single static method registers listeners on both futures. One is an optional cancel link from
 * the completer back to input; the other is a done listener on input that copies its outcome
 * across.
 */
package futures;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import commands.CommandFactory;
import concurrent.CompleterHandle;
import pending.PendingResult;

/** Hands the outcome of one future on to the completer of another (as CameraX Futures.propagate). */
public final class FutureChain {
    private FutureChain() {
    }

    /**
     * When input is done, completer gets its value, its failure, or a CancellationException if it
     * was cancelled; the hand-over runs on executor. With propagateCancel, cancelling the
     * completer's future cancels input too.
     */
    public static void propagate(boolean propagateCancel, PendingResult input, CompleterHandle completer, Executor executor) {
        // Without a serializer there is nothing to listen on, so cancellation never flows back to
        // input.
        if (propagateCancel && completer.serializer != null) {
            completer.serializer.addListener(() -> input.cancel(true), CommandFactory.directExecutor());
        }
        input.addListener(() -> {
            if (input.isCancelled()) {
                completer.setException(new CancellationException("Input future was cancelled"));
                return;
            }
            try {
                completer.set(input.get());
            } catch (ExecutionException e) {
                // Unwraps the ExecutionException so the completer fails with the input's own
                // failure rather than the wrapper.
                completer.setException(e.getCause() != null ? e.getCause() : e);
            } catch (InterruptedException e) {
                // Catching the exception cleared the interrupt flag, so it is restored here before
                // the completer is failed.
                Thread.currentThread().interrupt();
                completer.setException(e);
            } catch (RuntimeException e) {
                completer.setException(e);
            }
        }, executor);
    }
}
