package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name q3_2), implemented by t3_2. */
public interface q3_2 {
}
