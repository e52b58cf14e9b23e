/*
 * A single-assignment future guarded by one lock. set, setException and cancel all go through
 * complete, where only the first caller wins; later calls return false and change nothing. get
 * blocks on the lock's monitor until complete calls notifyAll, then reports the stored outcome.
 * Listeners queued before completion are run once by the completing thread, and those added
 * afterwards run at once.
 */
package concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pending.PendingResult;

/**
 * A future completed from outside, once: with a value, a failure or by cancelling (as AndroidX
 * ResolvableFuture). Listeners run when it completes.
 */
public class ConfigSerializer implements PendingResult {
    private final Object lock = new Object();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable failure;
    /**
     * Pairs of {Runnable, Executor}, nulled on completion; addListener only appends while done is
     * false, so it never touches the null list.
     */
    private List<Object[]> listeners = new ArrayList<>();

    public boolean set(Object value) {
        return complete(value, null, false);
    }

    public boolean setException(Throwable failure) {
        return complete(null, failure, false);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(null, null, true);
    }

    /**
     * The list is swapped out under the lock but run outside it, so a listener that calls get or
     * addListener on this future finds done set and does not block on the lock.
     */
    private boolean complete(Object value, Throwable failure, boolean cancel) {
        List<Object[]> toRun;
        synchronized (lock) {
            if (done) {
                return false;
            }
            done = true;
            cancelled = cancel;
            this.value = value;
            this.failure = failure;
            toRun = listeners;
            listeners = null;
            lock.notifyAll();
        }
        for (Object[] entry : toRun) {
            ((Executor) entry[1]).execute((Runnable) entry[0]);
        }
        return true;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        synchronized (lock) {
            if (!done) {
                listeners.add(new Object[]{listener, executor});
                return;
            }
        }
        // Already complete, so the listener runs now instead of being queued; the queue no longer
        // exists.
        executor.execute(listener);
    }

    @Override
    public boolean isCancelled() {
        synchronized (lock) {
            return cancelled;
        }
    }

    @Override
    public boolean isDone() {
        synchronized (lock) {
            return done;
        }
    }

    @Override
    public Object get() throws InterruptedException, ExecutionException {
        synchronized (lock) {
            while (!done) {
                lock.wait();
            }
            return result();
        }
    }

    @Override
    public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // A fixed deadline keeps the total wait at the timeout even when the wait wakes early; for
        // example, with a 2 s timeout and a wake-up after 0.5 s, only the remaining 1.5 s is
        // waited.
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (lock) {
            while (!done) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException("Waited " + timeout + " " + unit + " for " + this);
                }
                TimeUnit.NANOSECONDS.timedWait(lock, left);
            }
            return result();
        }
    }

    /**
     * Cancellation is checked first, so a cancelled future throws CancellationException instead of
     * returning its null value.
     */
    private Object result() throws ExecutionException {
        if (cancelled) {
            throw new CancellationException("Task was cancelled.");
        }
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }

    @Override
    public String toString() {
        synchronized (lock) {
            String state = !done ? "PENDING" : cancelled ? "CANCELLED" : failure != null ? "FAILURE, cause=[" + failure + "]" : "SUCCESS, result=[" + value + "]";
            return super.toString() + "[status=" + state + "]";
        }
    }
}
