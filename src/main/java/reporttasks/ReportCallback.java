/*
 * Single callback for report delivery, carrying the sent report and any failure together.
 */
package reporttasks;

import reportmodel.ReportData;

/** Told that a report was sent, or with the failure that kept it from being sent. */
public interface ReportCallback {
    void onReportSent(ReportData report, Exception failure);
}
