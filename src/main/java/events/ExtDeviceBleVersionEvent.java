/*
 * Adds only setters, each writing one inherited SoftwareVersionEvent field: device goes into
 * nkDevice, type into versionType and value into version.
 */
package events;

import device.DeviceConnection;

/** The external device's BLE version as reported by the native layer; a SoftwareVersionEvent. */
public class ExtDeviceBleVersionEvent extends SoftwareVersionEvent {
    public void setDevice(DeviceConnection device) {
        this.nkDevice = device;
    }

    public void setType(int type) {
        this.versionType = type;
    }

    public void setValue(String value) {
        this.version = value;
    }
}
