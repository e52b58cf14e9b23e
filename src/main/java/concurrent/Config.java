/*
 * Cancelling runs cancel on the delegate first and, only if that cancel won, tells the handle so
 * it can release its references and complete its cancellation serializer. The handle is held
 * weakly, so this future does not keep it reachable. Once the handle is collected, cancel still
 * succeeds but tells nobody. toString reports the delegate's state.
 */
package concurrent;

import java.lang.ref.WeakReference;

import futures.ListenableFutureChain;

/**
 * The future handed out by AppUtils.createConfig (as CallbackToFutureAdapter's SafeFuture): a chain
 * over its own ConfigSerializer, completed only through its CompleterHandle; cancelling it tells
 * that handle.
 */
public final class Config extends ListenableFutureChain {
    private final WeakReference<CompleterHandle> handleRef;
    public final ConfigSerializer delegate;

    public Config(CompleterHandle handle) {
        this(handle, new ConfigSerializer());
    }

    private Config(CompleterHandle handle, ConfigSerializer delegate) {
        super(delegate);
        this.handleRef = new WeakReference<>(handle);
        this.delegate = delegate;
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
    public String toString() {
        return delegate.toString();
    }
}
