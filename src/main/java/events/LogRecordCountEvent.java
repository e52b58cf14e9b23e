/*
 * A holder with public fields and matching setters; setRecordCount writes count, which stays 0
 * until it is set.
 */
package events;

import device.DeviceConnection;

/** How many log records a device holds. */
public class LogRecordCountEvent {
    public DeviceConnection device;
    public long count;

    public void setDevice(DeviceConnection device) {
        this.device = device;
    }

    public void setRecordCount(long count) {
        this.count = count;
    }
}
