/*
 * Adds the chart report's date range, duration, channel list and sample lists to the common
 * header; both lists start empty rather than null.
 */
package reports;

import java.util.ArrayList;
import java.util.List;

import alerts.AlertList;
import model2.DetailedEntry;

/** A report exported with a chart of its channels: one chart per channel over the samples. */
public class ChartReportData extends ReportHeaderData {
    public String dateStart;
    public String dateEnd;
    public String duration;
    public List<DetailedEntry> channels = new ArrayList<>();
    public List<AlertList> samples = new ArrayList<>();
}
