package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name n3_2); each field is a flag read with a(). */
public final class n3_2 implements k3_2 {
    public static final MeasurementFlag a = MeasurementFlag.ofBoolean("measurement.n3_2.a");
}
