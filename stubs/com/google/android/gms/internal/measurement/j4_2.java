package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name j4_2); each field is a flag read with a(). */
public final class j4_2 implements g4_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.j4_2.a");
}
