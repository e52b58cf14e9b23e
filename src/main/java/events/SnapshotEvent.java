/*
 * Each field pairs one to one with a setter, with no renaming, and the arrays are kept by
 * reference rather than copied. Unlike LogRecordsEvent, there is no record size here, and the
 * device is named by a string rather than by a connection.
 */
package events;

/** Snapshot data of a device: field names, units, data lengths and the measurement data. */
public class SnapshotEvent {
    public String deviceName;
    public byte[] fieldNames;
    public byte[] fieldUnits;
    public byte[] measDataLengths;
    public byte[] measData;

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setFieldNames(byte[] fieldNames) {
        this.fieldNames = fieldNames;
    }

    public void setFieldUnits(byte[] fieldUnits) {
        this.fieldUnits = fieldUnits;
    }

    public void setMeasDataLengths(byte[] measDataLengths) {
        this.measDataLengths = measDataLengths;
    }

    public void setMeasData(byte[] measData) {
        this.measData = measData;
    }
}
