package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name l4_2), implemented by k4_2. */
public interface l4_2 {
}
