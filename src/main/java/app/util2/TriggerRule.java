/*
 * Converters chosen by kind: each case scales by one fixed factor, while kind 7 and any other
 * value use the Beaufort power formula.
 */
package app.util2;

/**
 * Unit converters of WeatherUtils.CONVERTERS, by kind: 0 psi to millibars, 1 m3/s to m3/h, 2 m3/s
 * to liters per second, 3 m3/min to m3/s, 4 lb/ft2/h to kg/m2/h, 5 kg/m3 to lb/ft3, 6 m/s to mph,
 * 7 m/s to the Beaufort number (B = (v / 0.836)^(2/3)).
 */
public final class TriggerRule implements UnitConverter {
    public final int kind;

    public TriggerRule(int kind) {
        this.kind = kind;
    }

    @Override public double convert(double d) {
        switch (kind) {
            case 0:
                return d * 68.948d;
            case 1:
                return d * 3600.0d;
            case 2:
                return d * 1000.0d;
            case 3:
                return d / 60.0d;
            case 4:
                return d * 4.88243d;
            case 5:
                return d * 0.062428d;
            case 6:
                return d * 2.23694d;
            default:
                // For 10 m/s, 10 / 0.836 ≈ 11.96, which raised to 2/3 gives ≈ 5.23. The result is
                // not rounded, and a negative speed gives NaN.
                return Math.pow(d / 0.836d, 2.0d / 3.0d);
        }
    }
}
