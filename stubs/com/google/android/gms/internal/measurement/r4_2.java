package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name r4_2), implemented by q4_2. */
public interface r4_2 {
}
