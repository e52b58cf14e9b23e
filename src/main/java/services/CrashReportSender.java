/*
 * Bounded blocking wait on a submitted task that unwraps the task's own exception.
 */
package services;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/** Waits for crash-report work from a crashing thread. */
public final class CrashReportSender {
    /** How long a crashing thread waits for its report to be written. */
    private static final long TIMEOUT_SECONDS = 4;

    private CrashReportSender() {
    }

    /** Waits for task, up to four seconds; its failure is rethrown as it was. */
    public static Object await(Future<?> task) throws Exception {
        try {
            // If the task is not done within the limit, a TimeoutException is thrown to the
            // caller.
            return task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            // Example: a task that throws IOException surfaces as that same IOException. A cause
            // that is an Error leaves the ExecutionException to be thrown as it is.
            throw cause instanceof Exception ? (Exception) cause : e;
        }
    }
}
