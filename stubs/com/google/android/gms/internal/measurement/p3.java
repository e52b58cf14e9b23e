package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name p3), implemented by o3_2. */
public interface p3 {
}
