package events;

/** A log sync task stopped; className is the task's class name, succeeded its outcome. */
public class SyncStateEvent extends MeasurementLogger {
}
