package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name U2_2): X.get() gives the flag set W2_2. */
public final class U2_2 {
    public static final U2_2 X = new U2_2();

    private final W2_2 flags = new W2_2();

    public Object get() {
        return flags;
    }
}
