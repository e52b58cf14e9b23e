/*
 * Two 128-bit UUIDs for a service and its characteristic, fixed at class load and not built on the
 * Bluetooth base UUID.
 */
package uuids;

import java.util.UUID;

/** The meter's mass-data service and its one characteristic (written by the app, indicated by the meter). */
public final class MassDataUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("85920000-0338-4b83-ae4a-ac1d217adb03");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("85920100-0338-4b83-ae4a-ac1d217adb03");

    private MassDataUuids() {}
}
