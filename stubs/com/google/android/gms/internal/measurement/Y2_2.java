package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name Y2_2), implemented by b3_2. */
public interface Y2_2 {
}
