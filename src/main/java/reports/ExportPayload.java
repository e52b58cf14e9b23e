/*
 * Adds an item list, starting empty, to the common report header.
 */
package reports;

import java.util.ArrayList;
import java.util.List;

import model2.SimpleItem;

/** A report exported as a list of items. */
public class ExportPayload extends ReportHeaderData {
    public List<SimpleItem> items = new ArrayList<>();
}
