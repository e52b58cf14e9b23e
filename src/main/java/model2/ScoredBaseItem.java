/*
 * Sortable row with a numeric id, a value string, a sequence, and a mutable priority that serves
 * as its rank. Its category is fixed at 1, so it sorts ahead of ScoredItem rows that keep category
 * 2. Alert display fields stay mutable, with color starting at 255 and alertLevel starting at
 * ALERT_NONE.
 */
package model2;

import alerts.AlertType;

import listing.SortableItem;


public class ScoredBaseItem extends BaseItem implements SortableItem {
    public int color = 255;
    public final String value;
    public final int id;
    public final boolean flagged;
    public final int sequence;
    public int priority;
    public String sender;
    public String area;
    public String title;
    public AlertType alertLevel;
    public String summary;
    public String event;

    public ScoredBaseItem(int id, String label, String value, String code, int sequence, int priority, boolean flagged) {
        super(label, code);
        this.id = id;
        this.value = value;
        this.flagged = flagged;
        this.sequence = sequence;
        // Priority is not final. Changing it while the row sits in a sorted structure changes
        // getRank and therefore the order.
        this.priority = priority;
        this.alertLevel = AlertType.ALERT_NONE;
    }

    @Override
    public final int getRank() {
        return this.priority;
    }

    /**
     * Not final: this returns 0, while AlertItem overrides it with 2.
     */
    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public final int getCategory() {
        return 1;
    }

    /**
     * Rows sort by category, then rank; the order cannot be overridden.
     */
    @Override
    public final int compareTo(SortableItem other) {
        // By category, then by rank, both ascending.
        int byCategory = Integer.compare(getCategory(), other.getCategory());
        // For example, a row with priority 9 against a ScoredItem with rank 0 gives -1, because
        // category 1 against 2 decides first.
        return byCategory != 0 ? byCategory : Integer.compare(getRank(), other.getRank());
    }

    public final int getNumber() {
        return this.id;
    }

    /**
     * Returns the value string given at construction, or the replacement value in an AlertItem
     * copy.
     */
    public final String getValue() {
        return this.value;
    }
}
