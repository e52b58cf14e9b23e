package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag holder (R8 name s3_2): X.get() gives the flag set u3_2. */
public final class s3_2 {
    public static final s3_2 X = new s3_2();

    private final u3_2 flags = new u3_2();

    public Object get() {
        return flags;
    }
}
