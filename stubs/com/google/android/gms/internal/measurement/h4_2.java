package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name h4_2): X.get() gives the flag set j4_2. */
public final class h4_2 {
    public static final h4_2 X = new h4_2();

    private final j4_2 flags = new j4_2();

    public Object get() {
        return flags;
    }
}
