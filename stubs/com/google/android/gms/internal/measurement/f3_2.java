package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name f3_2): X.get() gives the flag set h3. */
public final class f3_2 {
    public static final f3_2 X = new f3_2();

    private final h3 flags = new h3();

    public Object get() {
        return flags;
    }
}
