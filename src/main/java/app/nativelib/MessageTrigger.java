/*
 * Maps one number to another by a fixed formula. The kind chosen in the constructor picks the
 * formula, and convert applies it the same way on every call.
 */
package app.nativelib;

import app.util2.UnitConverter;

/**
 * Unit converters of WeatherUtils.CONVERTERS, by kind: 26 Beaufort number to m/s
 * (v = 0.836 B^1.5), 27 degrees F to C, 28 and 29 a temperature difference between degrees C and
 * K (the same number). Also passed to the settings parser as the settings' trigger.
 */
public final class MessageTrigger implements UnitConverter {
    public final int kind;

    public MessageTrigger(int kind) {
        this.kind = kind;
    }

    @Override public double convert(double d) {
        switch (kind) {
            case 26:
                // Worked example: Beaufort 4 gives 0.836 × 4^1.5 = 0.836 × 8 = 6.688 m/s.
                return 0.836d * Math.pow(d, 1.5d);
            case 27:
                return (d - 32.0d) / 1.8d;
            default:
                return d;
        }
    }
}
