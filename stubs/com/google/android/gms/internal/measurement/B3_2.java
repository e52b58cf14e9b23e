package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name B3_2), implemented by A3_2. */
public interface B3_2 {
}
