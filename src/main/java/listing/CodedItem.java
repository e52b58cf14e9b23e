package listing;

import app.measurement.MeasurementItem;

/** A list row that carries a prefix, a suffix and a code of its own. */
public interface CodedItem extends MeasurementItem {
    String getPrefix();

    String getSuffix();

    String getCode();

    /** The row's device: its prefix (the device name the rows are keyed by). */
    @Override
    default String getDeviceAddress() {
        return getPrefix();
    }
}
