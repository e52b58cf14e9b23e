package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name U3_2), implemented by X3_2. */
public interface U3_2 {
}
