package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name N3_2), implemented by M3_2. */
public interface N3_2 {
}
