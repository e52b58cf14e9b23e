package core;

import thermal.units.MeasurementUnits;

/** Readings derived on the phone from station pressure. */
public final class AlertCalculator {
    /** Quantity 6 (barometric pressure) in millibars (unit 102). */
    public static MeasurementUnits pressureToUnit(double millibars) {
        return new MeasurementUnits(millibars, 6, 102);
    }

    /** Quantity 7 (altitude) in meters (unit 70). */
    public static MeasurementUnits altitudeToUnit(double meters) {
        return new MeasurementUnits(meters, 7, 70);
    }

    private AlertCalculator() {}
}
