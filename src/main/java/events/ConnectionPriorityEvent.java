/*
 * A plain mutable holder; priority defaults to 0 until a publisher sets it.
 */
package events;

import device.DeviceConnection;

/** A device's connection priority changed. */
public class ConnectionPriorityEvent {
    public DeviceConnection device;
    public int priority;
}
