/*
 * Each flag is built from a name alone, so a() reads 0 for the long flags and the blank default
 * for the string ones; Play Services gives each flag its own default and can override it from the
 * server.
 */
package com.google.android.gms.internal.measurement;

/** Stand-in for a Play Services measurement flag set (R8 name W2_2); each field is a flag read with a(). */
public final class W2_2 implements X2_2 {
    public static final MeasurementFlag G = MeasurementFlag.ofLong("measurement.W2_2.G");
    public static final MeasurementFlag H = MeasurementFlag.ofLong("measurement.W2_2.H");
    public static final MeasurementFlag f = MeasurementFlag.ofString("measurement.W2_2.f");
    public static final MeasurementFlag i = MeasurementFlag.ofString("measurement.W2_2.i");
    public static final MeasurementFlag E = MeasurementFlag.ofString("measurement.W2_2.E");
    public static final MeasurementFlag Q = MeasurementFlag.ofLong("measurement.W2_2.Q");
    public static final MeasurementFlag e = MeasurementFlag.ofString("measurement.W2_2.e");
    public static final MeasurementFlag M = MeasurementFlag.ofLong("measurement.W2_2.M");
    public static final MeasurementFlag U = MeasurementFlag.ofLong("measurement.W2_2.U");
    public static final MeasurementFlag L = MeasurementFlag.ofLong("measurement.W2_2.L");
    public static final MeasurementFlag c = MeasurementFlag.ofLong("measurement.W2_2.c");
    public static final MeasurementFlag F = MeasurementFlag.ofString("measurement.W2_2.F");
    public static final MeasurementFlag B = MeasurementFlag.ofString("measurement.W2_2.B");
    public static final MeasurementFlag v = MeasurementFlag.ofString("measurement.W2_2.v");
    public static final MeasurementFlag Z = MeasurementFlag.ofString("measurement.W2_2.Z");
    public static final MeasurementFlag O = MeasurementFlag.ofLong("measurement.W2_2.O");
    public static final MeasurementFlag R = MeasurementFlag.ofLong("measurement.W2_2.R");
    public static final MeasurementFlag X = MeasurementFlag.ofString("measurement.W2_2.X");
    public static final MeasurementFlag j = MeasurementFlag.ofString("measurement.W2_2.j");
    public static final MeasurementFlag w = MeasurementFlag.ofLong("measurement.W2_2.w");
    public static final MeasurementFlag g = MeasurementFlag.ofLong("measurement.W2_2.g");
    public static final MeasurementFlag x = MeasurementFlag.ofLong("measurement.W2_2.x");
    public static final MeasurementFlag J = MeasurementFlag.ofLong("measurement.W2_2.J");
    public static final MeasurementFlag k = MeasurementFlag.ofLong("measurement.W2_2.k");
}
