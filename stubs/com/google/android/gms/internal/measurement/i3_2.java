package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name i3_2); each field is a flag read with a(). */
public final class i3_2 implements j3_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.i3_2.a");
}
