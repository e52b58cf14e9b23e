package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for the Realm-generated column info of MetricRecord (stored as CustomDashboardWidgetDbm), minified
 * G0_2: one column key per letter, set by the mediator's createColumnInfo.
 */
public final class G0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;

    /**
     * Realm's generated column info takes the schema in its constructor and looks up each key by
     * property name; this one reads nothing and has no copy methods.
     */
    public G0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
