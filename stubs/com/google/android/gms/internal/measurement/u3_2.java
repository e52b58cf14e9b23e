package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name u3_2); each field is a flag read with a(). */
public final class u3_2 implements v3_2 {
    public static final MeasurementFlag b = MeasurementFlag.ofBoolean("measurement.u3_2.b");
    public static final MeasurementFlag c = MeasurementFlag.ofBoolean("measurement.u3_2.c");
}
