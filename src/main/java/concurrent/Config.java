package concurrent;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pending.PendingResult;

/**
 * The future handed out by AppUtils.createConfig (as CallbackToFutureAdapter's SafeFuture): it is
 * completed only through its CompleterHandle, and cancelling it tells that handle.
 */
public final class Config implements PendingResult {
    private final WeakReference<CompleterHandle> handleRef;
    public final ConfigSerializer delegate = new ConfigSerializer();

    public Config(CompleterHandle handle) {
        this.handleRef = new WeakReference<>(handle);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        CompleterHandle handle = handleRef.get();
        boolean cancelled = delegate.cancel(mayInterruptIfRunning);
        if (cancelled && handle != null) {
            handle.onFutureCancelled();
        }
        return cancelled;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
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

    @Override
    public String toString() {
        return delegate.toString();
    }
}
