/*
 * Default methods map each AlertInfo getter onto one of four plain getters, so an implementation
 * supplies only prefix, suffix, code and number. Rows with the same prefix report the same device
 * address, and the number is returned unchanged as the fn code.
 */
package listing;

import app.alerts.AlertInfo;
import app.measurement.MeasurementItem;

/**
 * A list row that carries a prefix, a suffix and a code of its own: an alert row of the zone list
 * (AlertInfo, as app.alerts.AlertItem2 is), whose suffix is its device id, code its device's
 * image and number its quantity (fn code).
 */
public interface CodedItem extends MeasurementItem, AlertInfo {
    String getPrefix();

    String getSuffix();

    String getCode();

    int getNumber();

    /** The row's device: its prefix (the device name the rows are keyed by). */
    @Override
    default String getDeviceAddress() {
        return getPrefix();
    }

    @Override
    default String getAlertId() {
        return getSuffix();
    }

    @Override
    default String getDisplayName() {
        return getCode();
    }

    @Override
    default int getFnCode() {
        return getNumber();
    }
}
