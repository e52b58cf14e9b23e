package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name b4_2): X.get() gives the flag set d4_2. */
public final class b4_2 {
    public static final b4_2 X = new b4_2();

    private final d4_2 flags = new d4_2();

    public Object get() {
        return flags;
    }

    /** Loads the flag set; callers use it only to make sure the flags are in place. */
    public static Object a() {
        return X.get();
    }
}
