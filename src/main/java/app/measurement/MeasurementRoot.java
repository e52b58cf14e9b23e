/*
 * Subclasses supply the preferences, logger and event manager plus the checkThread and
 * checkInitialized guards; service is an untyped public field, so users must cast it themselves.
 */
package app.measurement;

import app.nativelib.EventManager;
import app.nativelib.MeasurementLogger;
import app.nativelib.MeasurementPrefs;

/**
 * Stands in for the missing app.measurement.MeasurementRoot: an analytics component (session
 * tracking) with access to the measurement preferences, logger and event manager; service is the
 * measurement service it works for.
 */
public abstract class MeasurementRoot {
    public Object service;

    public abstract void checkThread();

    public abstract void checkInitialized();

    public abstract MeasurementPrefs preferences();

    public abstract MeasurementLogger logger();

    public abstract EventManager events();
}
