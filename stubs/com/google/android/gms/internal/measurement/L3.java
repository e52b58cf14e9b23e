package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name L3); each field is a flag read with a(). */
public final class L3 implements I3_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.L3.a");
}
