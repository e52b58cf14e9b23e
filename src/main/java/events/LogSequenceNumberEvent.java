/*
 * Adds only setters: setDevice writes the inherited device field and setSequenceNumber writes the
 * inherited number, both without checks.
 */
package events;

import device.DeviceConnection;

/** The log sequence number as reported by the native layer; a LogSeqNumEvent. */
public class LogSequenceNumberEvent extends LogSeqNumEvent {
    public void setDevice(DeviceConnection device) {
        this.device = device;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.number = sequenceNumber;
    }
}
