/*
 * A plain holder; versionType defaults to 0, the firmware code, until it is set.
 */
package events;

import device.DeviceConnection;

/** A version string of a device; versionType says which (0 firmware, 2 boot, 4 hardware, ...). */
public class SoftwareVersionEvent {
    public DeviceConnection nkDevice;
    public int versionType;
    public String version;
}
