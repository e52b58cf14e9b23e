/*
 * A plain mutable holder whose three fields SyncStateEvent inherits unchanged.
 */
package events;

/** A task finished for a device: className names the task, succeeded its outcome. */
public class MeasurementLogger {
    public String deviceId;
    public String className;
    public boolean succeeded;
}
