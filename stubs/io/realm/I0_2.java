package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for the Realm-generated column info of ItemRecord (stored as DataLogDbm), minified
 * I0_2: one column key per letter, set by the mediator's createColumnInfo.
 */
public final class I0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;

    /**
     * Realm's generated column info takes the schema in its constructor and looks up each key by
     * property name; this one reads nothing and has no copy methods.
     */
    public I0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
