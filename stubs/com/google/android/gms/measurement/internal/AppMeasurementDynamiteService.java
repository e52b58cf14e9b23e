package com.google.android.gms.measurement.internal;

import app.nativelib.MeasurementRuntime;

/** Stand-in for Play services' AppMeasurementDynamiteService, the measurement API entry point: c is the measurement runtime it serves. */
public class AppMeasurementDynamiteService {
    public MeasurementRuntime c;
}
