package core;

/** A screen that shows the meters the measurement core finds (the devices list). */
public interface MeasurementCore {
}
