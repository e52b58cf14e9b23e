package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name d3_2), implemented by c3_2. */
public interface d3_2 {
}
