/*
 * A plain holder; both flags default to false, so an event that was never filled reads as no
 * update available.
 */
package events;

import device.DeviceConnection;

/** The firmware check for a device finished: whether new main and BLE firmware are available. */
public class FwUpdateEvent {
    public DeviceConnection device;
    public boolean fwUpdateAvailable;
    public boolean bleUpdateAvailable;
}
