package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name e3_2), implemented by h3. */
public interface e3_2 {
}
