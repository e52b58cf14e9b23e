/*
 * Reads a future's value only after checking it is done, so the read never blocks; an unfinished
 * future gives IllegalStateException instead.
 */
package app.futureutil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.futures.FutureValues;

/** Result of a finished future. */
public final class FutureResults {
    private FutureResults() {}

    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) throw new IllegalStateException("Future was expected to be done: " + future);
        return FutureValues.getUninterruptibly(future);
    }
}
