package io.realm;

import io.realm.internal.ColumnInfo;

/**
 * Stand-in for the Realm-generated column info of SessionRecord (stored as AlertSetupDbm), minified
 * A0_2: one column key per letter, set by the mediator's createColumnInfo.
 */
public final class A0_2 extends ColumnInfo {
    public long e;
    public long f;
    public long g;
    public long h;
    public long i;
    public long j;
    public long k;
    public long l;
    public long m;
    public long n;
    public long o;
    public long p;
    public long q;
    public long r;
    public long s;
    public long t;

    public A0_2(int columnCount, boolean mutable) {
        super(columnCount, mutable);
    }
}
