package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name i4_2): X.get() gives the flag set k4_2. */
public final class i4_2 {
    public static final i4_2 X = new i4_2();

    private final k4_2 flags = new k4_2();

    public Object get() {
        return flags;
    }
}
