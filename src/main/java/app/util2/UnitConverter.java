/*
 * Single-method contract that turns one number into another; CompositeCallback and every
 * WeatherUtils converter implement it.
 */
package app.util2;

public interface UnitConverter {
    double convert(double d);
}
