package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name k3_2), implemented by n3_2. */
public interface k3_2 {
}
