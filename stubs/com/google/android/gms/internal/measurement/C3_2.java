package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name C3_2), implemented by F3_2. */
public interface C3_2 {
}
