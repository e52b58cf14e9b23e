package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name v3_2), implemented by u3_2. */
public interface v3_2 {
}
