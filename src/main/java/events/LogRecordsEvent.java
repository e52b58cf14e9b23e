/*
 * A plain holder; for example, with recordSize 12 a 36-byte records array holds three records, and
 * record n (from 0) starts at byte 12 times n.
 */
package events;

import device.DeviceConnection;

/**
 * A packet of log records: records holds recordSize bytes per record; fieldNames, fieldUnits and
 * measDataLengths describe the fields of a record.
 */
public class LogRecordsEvent {
    public DeviceConnection device;
    public byte[] fieldNames;
    public byte[] fieldUnits;
    public byte[] measDataLengths;
    public byte[] records;
    public int recordSize;
}
