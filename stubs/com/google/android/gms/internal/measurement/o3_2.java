package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name o3_2); each field is a flag read with a(). */
public final class o3_2 implements p3 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.o3_2.a");
    public static final MeasurementFlag b = MeasurementFlag.ofBoolean("measurement.o3_2.b");
}
