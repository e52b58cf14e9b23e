/*
 * Each call wraps a raw number in a new MeasurementUnits with a fixed quantity id and unit code,
 * giving a reading of the same shape as the others the app builds.
 */
package core;

import thermal.units.MeasurementUnits;

/** Readings derived on the phone from station pressure. */
public final class AlertCalculator {
    /** Quantity 6 (barometric pressure) in millibars, under the pressure group's field unit code 31. */
    public static MeasurementUnits pressureToUnit(double millibars) {
        return new MeasurementUnits(millibars, 6, 31);
    }

    /** Quantity 7 (altitude) in meters, under the altitude group's field unit code 37. */
    public static MeasurementUnits altitudeToUnit(double meters) {
        return new MeasurementUnits(meters, 7, 37);
    }

    private AlertCalculator() {}
}
