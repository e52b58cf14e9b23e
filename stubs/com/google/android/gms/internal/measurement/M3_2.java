package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name M3_2); each field is a flag read with a(). */
public final class M3_2 implements N3_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.M3_2.a");
}
