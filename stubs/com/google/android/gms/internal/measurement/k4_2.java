package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name k4_2); each field is a flag read with a(). */
public final class k4_2 implements l4_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.k4_2.a");
    public static final MeasurementFlag b = MeasurementFlag.ofBoolean("measurement.k4_2.b");
    public static final MeasurementFlag c = MeasurementFlag.ofBoolean("measurement.k4_2.c");
}
