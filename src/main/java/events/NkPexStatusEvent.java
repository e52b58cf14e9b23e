/*
 * A holder with one public field and a setter that writes it unchanged.
 */
package events;

import device.DeviceConnection;

/** A device reported its NK PEX status. */
public class NkPexStatusEvent {
    public DeviceConnection device;

    public void setDevice(DeviceConnection device) {
        this.device = device;
    }
}
