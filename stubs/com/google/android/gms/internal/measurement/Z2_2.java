package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name Z2_2): X.get() gives the flag set b3_2. */
public final class Z2_2 {
    public static final Z2_2 X = new Z2_2();

    private final b3_2 flags = new b3_2();

    public Object get() {
        return flags;
    }

    /** Loads the flag set; callers use it only to make sure the flags are in place. */
    public static Object a() {
        return X.get();
    }
}
