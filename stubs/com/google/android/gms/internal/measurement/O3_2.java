package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name O3_2), implemented by R3_2. */
public interface O3_2 {
}
