package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name j3_2), implemented by i3_2. */
public interface j3_2 {
}
