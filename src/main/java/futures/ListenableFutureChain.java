/*
 * Wraps any PendingResult and forwards every call to it, so listening, cancelling and waiting on
 * the chain act directly on the wrapped result. FutureCombiner.transformAsync returns one over its
 * output. The chain keeps no state of its own beyond delegate and completer.
 */
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import concurrent.CompleterHandle;

import pending.PendingResult;

/** A pending result that further steps are chained onto with FutureCombiner (as CameraX FutureChain). */
public class ListenableFutureChain implements PendingResult {
    private final PendingResult delegate;
    /** Completes a chain made over a future of its own; set once, by the resolver that made it. */
    public CompleterHandle completer;

    /**
     * Protected, so code outside the package and its subclasses gets chains through from.
     */
    protected ListenableFutureChain(PendingResult delegate) {
        this.delegate = delegate;
    }

    /** The future itself if it already is a chain, else a chain over it. */
    public static ListenableFutureChain from(PendingResult future) {
        // An existing chain is returned as is; wrapping it again would only add another forwarding
        // layer.
        return future instanceof ListenableFutureChain ? (ListenableFutureChain) future : new ListenableFutureChain(future);
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Cancels the wrapped result itself, so a chain from transformAsync also cancels its
        // running step.
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return delegate.get(timeout, unit);
    }
}
