/*
 * A plain mutable holder whose two getters only re-expose firmware and version, so the Java and
 * Kotlin names always agree. A false isZircon means the bootloader is the part that is behind.
 */
package events;

import device.DeviceConnection;

/**
 * A device needs newer firmware (firmware true) or bootloader (false) of at least version. Kotlin
 * subscribers read the same values as isZircon and requiredVersion.
 */
public class FirmwareUpdateRequiredEvent {
    public DeviceConnection device;
    public boolean firmware;
    public String version;

    public boolean isZircon() {
        return firmware;
    }

    public String getRequiredVersion() {
        return version;
    }
}
