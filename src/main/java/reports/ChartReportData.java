package reports;

/** A report exported with a chart of its channels. */
public class ChartReportData extends ReportHeaderData {
}
