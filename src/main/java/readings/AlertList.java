/*
 * Subclass that adds no state; its constructors forward to measurements.AlertList, including the
 * one taking another list.
 */
package readings;

/** Stands in for the missing readings.AlertList: a device's measurements, see measurements.AlertList. */
public class AlertList extends measurements.AlertList {
    public AlertList() {
    }

    public AlertList(measurements.AlertList other) {
        super(other);
    }
}
