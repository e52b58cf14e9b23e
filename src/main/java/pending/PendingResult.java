package pending;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/** A result that arrives later and tells listeners when it has (as Guava's ListenableFuture). */
public interface PendingResult extends Future<Object> {
    /** Runs listener on executor once the result is done; at once if it already is. */
    void addListener(Runnable listener, Executor executor);
}
