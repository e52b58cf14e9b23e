package reports;

/** A report exported as a list of items. */
public class ExportPayload extends ReportHeaderData {
}
