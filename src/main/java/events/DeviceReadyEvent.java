/*
 * A plain holder carrying only the connection that finished, null until assigned.
 */
package events;

import device.DeviceConnection;

/** A device finished its connection sequence. */
public class DeviceReadyEvent {
    public DeviceConnection device;
}
