package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name h3); each field is a flag read with a(). */
public final class h3 implements e3_2 {
    public static final MeasurementFlag c = MeasurementFlag.ofBoolean("measurement.h3.c");
    public static final MeasurementFlag d = MeasurementFlag.ofBoolean("measurement.h3.d");
}
