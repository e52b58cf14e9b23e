/*
 * Sends a report synchronously through the given consumer and tells the callback the outcome on
 * the same thread, passing null on success and the exception on failure. A success resets the
 * count of failures in a row and a RuntimeException raises it by one. retryCount exposes that
 * count for the backoff.
 */
package reportqueue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import reportmodel.ReportData;
import reporttasks.ReportCallback;

/**
 * Sends crash reports at most ratePerMinute a minute (TaskRunner kind 10 waits between sends);
 * after failed sends the wait grows by backoffBase per failure in a row.
 */
public final class ReportScheduler {
    public final double ratePerMinute;
    public final double backoffBase;
    public final Stats stats = new Stats();
    private final Consumer<ReportData> sender;
    private int failuresInARow;

    /** Counts of the reports the queue could not take. */
    public static final class Stats {
        /** Reports dropped since the last send. */
        public final AtomicInteger failures = new AtomicInteger();
    }

    public ReportScheduler(double ratePerMinute, double backoffBase, Consumer<ReportData> sender) {
        this.ratePerMinute = ratePerMinute;
        this.backoffBase = backoffBase;
        this.sender = sender;
    }

    /** Failed sends in a row, the exponent of the backoff. */
    public synchronized int retryCount() {
        return failuresInARow;
    }

    /** Sends report through the sender; callback is told the outcome. */
    public void sendReport(ReportData report, ReportCallback callback) {
        try {
            sender.accept(report);
            // The counter is guarded by this object's lock, but the send itself runs outside the
            // lock, so concurrent sends are not serialized.
            synchronized (this) {
                failuresInARow = 0;
            }
            callback.onReportSent(report, null);
        } catch (RuntimeException e) {
            synchronized (this) {
                failuresInARow++;
            }
            callback.onReportSent(report, e);
        }
    }
}
