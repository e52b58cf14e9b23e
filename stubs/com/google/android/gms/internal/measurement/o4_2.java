package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name o4_2): X.get() gives the flag set q4_2. */
public final class o4_2 {
    public static final o4_2 X = new o4_2();

    private final q4_2 flags = new q4_2();

    public Object get() {
        return flags;
    }
}
