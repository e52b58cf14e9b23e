package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for the Realm-generated column info of ProfileRecord (stored as RecordDescriptionDbm), minified
 * c1: one column key per letter, set by the mediator's createColumnInfo.
 */
public final class c1 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    public c1(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
