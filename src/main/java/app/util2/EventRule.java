/*
 * Converters chosen by kind: each case multiplies or divides by one fixed factor, and kind 8 or
 * any other value falls to the default case.
 */
package app.util2;

/**
 * Unit converters of WeatherUtils.CONVERTERS, by kind: 0 inches of mercury to millibars, 1 m3/s to
 * cubic feet per minute, 2 feet to meters, 3 m3/h to m3/s, 4 kg/m2/h to lb/ft2/h, 5 grains per
 * pound to g/kg, 6 lb/ft3 to kg/m3, 7 m/s to feet per minute, 8 mph to m/s.
 */
public final class EventRule implements UnitConverter {
    public final int kind;

    public EventRule(int kind) {
        this.kind = kind;
    }

    @Override public double convert(double d) {
        switch (kind) {
            case 0:
                // For example, 29.92 inHg × 33.8638866667 gives about 1013.2 mbar.
                return d * 33.8638866667d;
            case 1:
                return d * 2118.88d;
            case 2:
                return d * 0.3048d;
            case 3:
                return d / 3600.0d;
            case 4:
                return d * 0.204816d;
            case 5:
                // A pound holds 7000 grains, so dividing by 7 gives g/kg; 70 gr/lb gives 10 g/kg.
                return d / 7.0d;
            case 6:
                return d * 16.0185d;
            case 7:
                return d * 196.850394d;
            default:
                return d * 0.44704d;
        }
    }
}
