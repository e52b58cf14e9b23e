package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name g3_2): X.get() gives the flag set i3_2. */
public final class g3_2 {
    public static final g3_2 X = new g3_2();

    private final i3_2 flags = new i3_2();

    public Object get() {
        return flags;
    }
}
