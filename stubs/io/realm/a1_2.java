package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for the Realm-generated column info of ListHolderRecord (stored as RecentLocationsDbm), minified
 * a1_2: one column key per letter, set by the mediator's createColumnInfo.
 */
public final class a1_2 extends ColumnInfo {
    public long e;

    public a1_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
