package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name I3_2), implemented by L3. */
public interface I3_2 {
}
