package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name x3_2): X.get() gives the flag set z3. */
public final class x3_2 {
    public static final x3_2 X = new x3_2();

    private final z3 flags = new z3();

    public Object get() {
        return flags;
    }
}
