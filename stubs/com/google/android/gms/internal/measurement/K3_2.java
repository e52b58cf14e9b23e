package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name K3_2): X.get() gives the flag set M3_2. */
public final class K3_2 {
    public static final K3_2 X = new K3_2();

    private final M3_2 flags = new M3_2();

    public Object get() {
        return flags;
    }
}
