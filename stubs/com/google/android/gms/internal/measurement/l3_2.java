package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name l3_2): X.get() gives the flag set n3_2. */
public final class l3_2 {
    public static final l3_2 X = new l3_2();

    private final n3_2 flags = new n3_2();

    public Object get() {
        return flags;
    }
}
