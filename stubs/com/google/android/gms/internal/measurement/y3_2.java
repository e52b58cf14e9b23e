package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name y3_2): X.get() gives the flag set A3_2. */
public final class y3_2 {
    public static final y3_2 X = new y3_2();

    private final A3_2 flags = new A3_2();

    public Object get() {
        return flags;
    }
}
