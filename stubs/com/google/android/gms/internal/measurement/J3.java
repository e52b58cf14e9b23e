package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name J3): X.get() gives the flag set L3. */
public final class J3 {
    public static final J3 X = new J3();

    private final L3 flags = new L3();

    public Object get() {
        return flags;
    }
}
