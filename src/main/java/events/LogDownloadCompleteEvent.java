/*
 * The setters rename onto the inherited fields: lastSequenceNumber becomes sequenceNumber, and
 * hasData becomes success. A download that returned no data therefore reads as unsuccessful to
 * subscribers.
 */
package events;

import device.DeviceConnection;

/** The end of a log download as reported by the native layer; a DataLogSyncCompleteEvent. */
public class LogDownloadCompleteEvent extends DataLogSyncCompleteEvent {
    public void setDevice(DeviceConnection device) {
        this.device = device;
    }

    public void setLastSequenceNumber(long lastSequenceNumber) {
        this.sequenceNumber = lastSequenceNumber;
    }

    public void setHasData(boolean hasData) {
        this.success = hasData;
    }
}
