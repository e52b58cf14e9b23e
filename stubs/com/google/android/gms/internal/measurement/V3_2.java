package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name V3_2): X.get() gives the flag set X3_2. */
public final class V3_2 {
    public static final V3_2 X = new V3_2();

    private final X3_2 flags = new X3_2();

    public Object get() {
        return flags;
    }
}
