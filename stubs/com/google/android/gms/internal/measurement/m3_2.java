package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name m3_2): X.get() gives the flag set o3_2. */
public final class m3_2 {
    public static final m3_2 X = new m3_2();

    private final o3_2 flags = new o3_2();

    public Object get() {
        return flags;
    }
}
