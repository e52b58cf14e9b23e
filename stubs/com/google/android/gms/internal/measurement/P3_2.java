package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name P3_2): X.get() gives the flag set R3_2. */
public final class P3_2 {
    public static final P3_2 X = new P3_2();

    private final R3_2 flags = new R3_2();

    public Object get() {
        return flags;
    }
}
