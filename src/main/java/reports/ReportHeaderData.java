package reports;

/** One report to export as PDF; title names the file when it is the only report. */
public class ReportHeaderData {
    public String title;
}
