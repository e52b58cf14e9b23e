package measurement;

/** Stands in for the missing measurement.MeasurementComponent: a measurement part that owns loggers. */
public interface MeasurementComponent extends common.LoggerOwner {
}
