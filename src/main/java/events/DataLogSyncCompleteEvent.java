/*
 * A plain mutable holder that LogDownloadCompleteEvent fills through setters, mapping hasData onto
 * success.
 */
package events;

import device.DeviceConnection;

/** The log download of a device ended: success when there was data, with the last sequence number. */
public class DataLogSyncCompleteEvent {
    public DeviceConnection device;
    public boolean success;
    public long sequenceNumber;
}
