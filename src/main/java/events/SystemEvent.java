/*
 * A plain holder; eventType defaults to 0 until it is set.
 */
package events;

import device.DeviceConnection;

/** A system event (eventType) reported by a device. */
public class SystemEvent {
    public DeviceConnection device;
    public int eventType;
}
