/*
 * Constants for the standard Device Information service and five of its characteristics, all short
 * assigned numbers within the Bluetooth base UUID.
 */
package uuids;

import java.util.UUID;

/** The standard Device Information service and the strings IdentifyDevice reads from it. */
public final class DeviceInfoUuids {
    public static final UUID serviceUuid = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    /**
     * Under the GATT standard, each of these five characteristics holds its value as a UTF-8
     * string.
     */
    public static final UUID modelUuid = UUID.fromString("00002a24-0000-1000-8000-00805f9b34fb");
    public static final UUID serialUuid = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb");
    public static final UUID firmwareUuid = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID hardwareUuid = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    public static final UUID softwareUuid = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb");

    private DeviceInfoUuids() {}
}
