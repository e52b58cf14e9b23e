package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for the Realm-generated column info of BlobRecord (stored as MeasurementDbm), minified
 * S0_2: one column key per letter, set by the mediator's createColumnInfo.
 */
public final class S0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;

    public S0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
