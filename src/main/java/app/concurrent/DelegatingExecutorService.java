/*
 * Wraps a ThreadPoolExecutor behind the ExecutorService interface and forwards each execution,
 * submission, invocation and shutdown call to it unchanged, toString included. The forwarding uses
 * no state of its own. The pool's own queueing, rejection and shutdown rules therefore decide
 * every outcome.
 */
package app.concurrent;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class DelegatingExecutorService implements ExecutorService {
    /**
     * Ten seconds expressed in milliseconds, which is 10000.
     */
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10);

    /** The actual executor on which to delegate.  */
    public final ExecutorService delegate;

    /**
     * volatile makes a write from one thread visible to reads on others, and static means every
     * instance shares this one value.
     */
    public static volatile int sActiveCount = 0;

    /**
     * Constructs a DelegatingExecutorService instance.
     *
     * @param delegate the ThreadPoolExecutor instance to delegate to
     */
    public DelegatingExecutorService(ThreadPoolExecutor delegate) {
        // The pool is kept as given rather than copied, so shutting down this wrapper shuts down
        // the pool for any other code holding it.
        this.delegate = delegate;
    }

    /**
     * Run the specified task.
     *
     * @param task The task to run.
     */
    @Override
    public final void execute(final Runnable task) {
        // Nothing here catches a rejection, so a task the pool refuses fails with the pool's own
        // rejection behaviour.
        this.delegate.execute(task);
    }

    @Override
    public final boolean awaitTermination(final long timeout, final TimeUnit unit)
            throws InterruptedException {
        // Waits only for termination, so shutdown or shutdownNow must come first for this to
        // return true before the timeout.
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final List invokeAll(final Collection tasks) throws InterruptedException {
        // Blocks until every task finishes and returns their futures in the collection's iteration
        // order.
        return this.delegate.invokeAll(tasks);
    }

    @Override
    public final List invokeAll(final Collection tasks, final long timeout, final TimeUnit unit)
            throws InterruptedException {
        return this.delegate.invokeAll(tasks, timeout, unit);
    }

    @Override
    public final Object invokeAny(final Collection tasks)
            throws InterruptedException, ExecutionException {
        return this.delegate.invokeAny(tasks);
    }

    @Override
    public final Object invokeAny(final Collection tasks, final long timeout, final TimeUnit unit)
            throws InterruptedException, ExecutionException, TimeoutException {
        return this.delegate.invokeAny(tasks, timeout, unit);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final void shutdown() {
        // Queued tasks still run after shutdown; only new submissions are refused.
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        // Returns the tasks that were queued but never started.
        return this.delegate.shutdownNow();
    }

    @Override
    public final Future<?> submit(final Runnable task) {
        // The returned Future yields null from get once the Runnable completes.
        return this.delegate.submit(task);
    }

    @Override
    public final <U> Future<U> submit(final Runnable task, final U result) {
        return this.delegate.submit(task, result);
    }

    @Override
    public final <U> Future<U> submit(final Callable<U> task) {
        return this.delegate.submit(task);
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }
}
