package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name z3); each field is a flag read with a(). */
public final class z3 implements w3_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.z3.a");
    public static final MeasurementFlag b = MeasurementFlag.ofBoolean("measurement.z3.b");
}
