package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name m4_2), implemented by p4_2. */
public interface m4_2 {
}
