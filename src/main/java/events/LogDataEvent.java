/*
 * Adds setters that write the inherited LogRecordsEvent fields one to one; only setMeasData
 * renames, storing its array into records. The arrays are stored by reference and are not copied,
 * so later changes to the caller's array show through in the event.
 */
package events;

import device.DeviceConnection;

/** A log data packet as filled by the native layer; a LogRecordsEvent (measData is records). */
public class LogDataEvent extends LogRecordsEvent {
    public void setDevice(DeviceConnection device) {
        this.device = device;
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
        this.records = measData;
    }

    public void setRecordSize(int recordSize) {
        this.recordSize = recordSize;
    }
}
