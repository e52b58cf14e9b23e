/*
 * There is one abstract method, so any lambda returning a long can implement it.
 */
package measurement;

/** Stands in for the missing measurement.TimeSource: supplies the current time in milliseconds. */
public interface TimeSource {
    long getCurrentTimeMillis();
}
