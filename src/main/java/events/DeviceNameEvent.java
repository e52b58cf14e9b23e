/*
 * A plain holder pairing the reporting connection with the string it sent.
 */
package events;

import device.DeviceConnection;

/** A device reported its version string (name). */
public class DeviceNameEvent {
    public DeviceConnection device;
    public String name;
}
