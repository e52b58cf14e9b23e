package app.completer;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

/** Completes a future once: with a value, a failure or cancellation; later calls are ignored. */
public final class Completer {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable failure;
    private boolean cancelled;

    public synchronized boolean set(Object value) {
        if (done.getCount() == 0) return false;
        this.value = value;
        done.countDown();
        return true;
    }

    public synchronized boolean setException(Throwable failure) {
        if (done.getCount() == 0) return false;
        this.failure = failure;
        done.countDown();
        return true;
    }

    public synchronized boolean setCancelled() {
        if (done.getCount() == 0) return false;
        cancelled = true;
        done.countDown();
        return true;
    }

    public boolean isDone() {
        return done.getCount() == 0;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public Object await() throws InterruptedException, ExecutionException {
        done.await();
        synchronized (this) {
            if (cancelled) throw new CancellationException();
            if (failure != null) throw new ExecutionException(failure);
            return value;
        }
    }
}
