/*
 * Adds nothing to readings.AlertList; the copy constructor hands a measurements.AlertList to the
 * superclass constructor.
 */
package alerts;

/** Stands in for the missing alerts.AlertList: a device's measurements, see measurements.AlertList. */
public class AlertList extends readings.AlertList {
    public AlertList() {
    }

    public AlertList(measurements.AlertList other) {
        super(other);
    }
}
