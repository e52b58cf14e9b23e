/*
 * Static helper for reading a future without letting interrupts cut the wait short.
 */
package app.futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/** Future helpers. */
public final class FutureValues {
    private FutureValues() {}

    /** get() that keeps waiting through interrupts, then restores the interrupt flag. */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return future.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } finally {
            // Example: interrupted twice, then the value arrives; it is returned and the flag is
            // set again for the caller, while ExecutionException passes through unchanged.
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
