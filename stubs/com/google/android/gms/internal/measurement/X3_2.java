package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name X3_2); each field is a flag read with a(). */
public final class X3_2 implements U3_2 {
    public static final MeasurementFlag b = MeasurementFlag.ofLong("measurement.X3_2.b");
    public static final MeasurementFlag e = MeasurementFlag.ofLong("measurement.X3_2.e");
}
