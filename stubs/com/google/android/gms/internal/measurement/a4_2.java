package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name a4_2), implemented by d4_2. */
public interface a4_2 {
}
