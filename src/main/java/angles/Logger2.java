/*
 * Static angle helper that is never instantiated.
 */
package angles;

/** Compass-angle helper. */
public final class Logger2 {
    private Logger2() {
    }

    /** Brings an angle in degrees into 0 (inclusive) to 360 (exclusive), e.g. 370.5 gives 10.5 and -10 gives 350. */
    public static float normalizeAngle(double degrees) {
        double angle = degrees % 360.0;
        // Java's % keeps the dividend's sign, so -10 % 360 is -10 and needs 360 added.
        if (angle < 0) {
            angle += 360.0;
        }
        return (float) angle;
    }
}
