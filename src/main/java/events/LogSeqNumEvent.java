/*
 * A plain holder that LogSequenceNumberEvent fills through setSequenceNumber.
 */
package events;

import device.DeviceConnection;

/** A device's current log sequence number. */
public class LogSeqNumEvent {
    public DeviceConnection device;
    public long number;
}
