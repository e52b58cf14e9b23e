/*
 * Carries one connection object under two final fields, plus a connected flag fixed at
 * construction. Only wasConnected stays writable after the event is built, so a publisher sets it
 * afterwards.
 */
package events;

import device.DeviceConnection;

/** A device connected or disconnected; info is the same device under the name some subscribers use. */
public class ConnectionEvent {
    public final DeviceConnection device;
    public final DeviceConnection info;
    public final boolean connected;
    /** On a disconnect: whether the device had been fully connected before. */
    public boolean wasConnected;

    public ConnectionEvent(DeviceConnection device, boolean connected) {
        this.device = device;
        this.info = device;
        this.connected = connected;
    }
}
