/*
 * Holds one shared executor that runs tasks inline.
 */
package runtime;

import java.util.concurrent.Executor;

/** Shared executors. */
public final class AppExecutors {
    private AppExecutors() {}

    /**
     * One stateless instance is reused. Each task runs before execute returns, and its exceptions
     * reach the caller.
     */
    private static final Executor DIRECT = Runnable::run;

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return DIRECT;
    }
}
