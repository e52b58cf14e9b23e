package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name b3_2); each field is a flag read with a(). */
public final class b3_2 implements Y2_2 {
    public static final MeasurementFlag b = MeasurementFlag.ofBoolean("measurement.b3_2.b");
}
