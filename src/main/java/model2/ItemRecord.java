/*
 * Record of titled text parts plus an item list, count, limit and expanded state. Only modified
 * and items can change after construction.
 */
package model2;

import java.util.AbstractList;
import java.util.ArrayList;

public final class ItemRecord {
    public boolean modified;
    public final String body;
    public final String note;
    public final String footer;
    public ArrayList items;
    public final boolean expanded;
    public final int count;
    public final int limit;
    public final String title;
    public final String subtitle;

    public ItemRecord(String title, String subtitle, String body, String note, String footer, AbstractList items, boolean expanded, int count, int limit) {
        this.title = title;
        this.subtitle = subtitle;
        this.body = body;
        this.note = note;
        this.footer = footer;
        // A null argument leaves items null. Otherwise items is a new ArrayList, so later changes
        // to the caller's list do not show here.
        if (items != null) {
            this.items = new ArrayList(items);
        }
        this.expanded = expanded;
        this.count = count;
        this.limit = limit;
    }
}
