/*
 * Immutable pair of a report id and its contents, both fixed at construction.
 */
package reportmodel;

/** A crash report waiting to be sent: its id and its contents. */
public final class ReportData {
    public final String reportId;
    public final String contents;

    public ReportData(String reportId, String contents) {
        this.reportId = reportId;
        this.contents = contents;
    }
}
