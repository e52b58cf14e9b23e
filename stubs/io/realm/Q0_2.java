package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for the Realm-generated column info of CounterRecord (stored as MeasUnitsDbm), minified
 * Q0_2: one column key per letter, set by the mediator's createColumnInfo.
 */
public final class Q0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;

    public Q0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
