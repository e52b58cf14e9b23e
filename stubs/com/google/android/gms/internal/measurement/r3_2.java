package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name r3_2): X.get() gives the flag set t3_2. */
public final class r3_2 {
    public static final r3_2 X = new r3_2();

    private final t3_2 flags = new t3_2();

    public Object get() {
        return flags;
    }
}
