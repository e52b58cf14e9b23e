package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name a3_2): X.get() gives the flag set c3_2. */
public final class a3_2 {
    public static final a3_2 X = new a3_2();

    private final c3_2 flags = new c3_2();

    public Object get() {
        return flags;
    }
}
