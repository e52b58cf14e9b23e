package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name D3_2): X.get() gives the flag set F3_2. */
public final class D3_2 {
    public static final D3_2 X = new D3_2();

    private final F3_2 flags = new F3_2();

    public Object get() {
        return flags;
    }
}
