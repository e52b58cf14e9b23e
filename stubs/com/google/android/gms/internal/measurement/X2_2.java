package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag-set interface (R8 name X2_2), implemented by W2_2. */
public interface X2_2 {
}
