package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name w3_2), implemented by z3. */
public interface w3_2 {
}
