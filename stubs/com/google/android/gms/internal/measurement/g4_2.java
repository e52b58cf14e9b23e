package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name g4_2), implemented by j4_2. */
public interface g4_2 {
}
