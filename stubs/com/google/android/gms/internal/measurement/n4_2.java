package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name n4_2): X.get() gives the flag set p4_2. */
public final class n4_2 {
    public static final n4_2 X = new n4_2();

    private final p4_2 flags = new p4_2();

    public Object get() {
        return flags;
    }
}
