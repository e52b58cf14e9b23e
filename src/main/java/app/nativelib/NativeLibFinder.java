/*
 * Like MessageTrigger, converts a number by the formula its kind selects. Any kind other than 25
 * to 28 falls through to the last formula rather than returning the number unchanged.
 */
package app.nativelib;

import app.util2.UnitConverter;

/**
 * Unit converters of WeatherUtils.CONVERTERS, by kind: 25 knots to m/s, 26 degrees C to F, 27 K to
 * degrees C, 28 a temperature difference in F to C, 29 millibars to inches of mercury.
 */
public final class NativeLibFinder implements UnitConverter {
    public final int kind;

    public NativeLibFinder(int kind) {
        this.kind = kind;
    }

    @Override public double convert(double d) {
        switch (kind) {
            case 25:
                return d * 0.514444d;
            case 26:
                // Example: 100 °C gives 100 × 1.8 + 32 = 212 °F.
                return d * 1.8d + 32.0d;
            case 27:
                return d - 273.15d;
            case 28:
                return d / 1.8d;
            default:
                return d * 0.0295299831d;
        }
    }
}
