/*
 * A future that also cancels the future it was built from.
 */
package app.futures;

import java.util.concurrent.Future;

import concurrent.ConfigSerializer;

/** A future that takes the result of another ({@link #inputFuture}, cleared once taken); cancelling it cancels the input too. */
public final class ChainedFuture extends ConfigSerializer {
    public Future inputFuture;

    public ChainedFuture(Future inputFuture) {
        this.inputFuture = inputFuture;
    }

    @Override public boolean cancel(boolean mayInterruptIfRunning) {
        boolean cancelled = super.cancel(mayInterruptIfRunning);
        // Read once so a concurrent clear can't null it mid-check; the input is cancelled only if
        // this future's own cancel succeeded.
        Future input = inputFuture;
        if (cancelled && input != null) input.cancel(mayInterruptIfRunning);
        return cancelled;
    }
}
