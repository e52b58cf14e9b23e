package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name c3_2); each field is a flag read with a(). */
public final class c3_2 implements d3_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofLong("measurement.c3_2.a");
}
