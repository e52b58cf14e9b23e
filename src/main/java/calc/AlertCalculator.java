/*
 * Turns a magnetic compass reading into a true-direction reading by adding the declination and
 * passing the sum through Logger2.normalizeAngle, keeping the source's unit code and dirty flag.
 */
package calc;

import angles.Logger2;
import thermal.units.MeasurementUnits;

/** Readings derived from other readings. */
public final class AlertCalculator {
    /** Quantity id of the compass's true direction (23 is the magnetic one). */
    public static final int TRUE_DIRECTION = 25;

    private AlertCalculator() {
    }

    /**
     * The true direction derived from a magnetic direction reading and the declination in degrees:
     * a quantity-25 reading in the same unit, its value the sum brought into 0..360 (e.g. 350 + 15
     * gives 5). A magnetic reading without a valid value gives a true one without one too.
     */
    public static MeasurementUnits toTrueDirection(MeasurementUnits magnetic, double declination) {
        // A negative declination takes the same path: 10 with declination -20 sums to -10, which
        // normalizing brings to 350.
        MeasurementUnits trueDirection = new MeasurementUnits(
                Logger2.normalizeAngle(magnetic.value + declination), TRUE_DIRECTION, magnetic.unitCode);
        trueDirection.dirty = magnetic.dirty;
        return trueDirection;
    }
}
