/*
 * Immutable: each field is final and set only by the constructor, which takes the six values in
 * field order. There is no equals, so two rows with the same content still compare by identity.
 */
package model;

import org.threeten.bp.LocalDateTime;

/**
 * A row of a logged-records list: view type 0 is a record (title, subtitle = value, detail = time
 * text), 1 a day header showing only its label (the date text). {@link #time} orders the rows.
 */
public final class ListItem {
    public final int viewType;
    public final String title;
    public final String subtitle;
    public final String detail;
    public final String label;
    public final LocalDateTime time;

    public ListItem(int viewType, String title, String subtitle, String detail, String label, LocalDateTime time) {
        this.viewType = viewType;
        this.title = title;
        this.subtitle = subtitle;
        this.detail = detail;
        this.label = label;
        this.time = time;
    }
}
