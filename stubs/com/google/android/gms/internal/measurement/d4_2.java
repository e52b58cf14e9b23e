package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name d4_2); each field is a flag read with a(). */
public final class d4_2 implements a4_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.d4_2.a");
    public static final MeasurementFlag b = MeasurementFlag.ofBoolean("measurement.d4_2.b");
    public static final MeasurementFlag d = MeasurementFlag.ofBoolean("measurement.d4_2.d");
    public static final MeasurementFlag g = MeasurementFlag.ofBoolean("measurement.d4_2.g");
    public static final MeasurementFlag h = MeasurementFlag.ofBoolean("measurement.d4_2.h");
}
