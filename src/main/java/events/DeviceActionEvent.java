/*
 * An immutable pair of a connection and an action code. Both are fixed by the constructor, and the
 * code is passed through unchecked.
 */
package events;

import device.DeviceConnection;

/** An action (by code) to take on a device, e.g. 16 after a firmware transfer finished. */
public class DeviceActionEvent {
    public final DeviceConnection device;
    public final int action;

    public DeviceActionEvent(DeviceConnection device, int action) {
        this.device = device;
        this.action = action;
    }
}
