/*
 * Three standard Bluetooth UUIDs, each a 16-bit assigned number (0x2902, 0x180F, 0x2A19) placed in
 * the Bluetooth base UUID.
 */
package uuids;

import java.util.UUID;

/**
 * Standard GATT numbers: the Client Characteristic Configuration descriptor (uuid), and the
 * Battery service with its Battery Level characteristic that ReadBatteryLevel reads.
 */
public final class ClientConfigDescriptor {
    /**
     * Writing this descriptor turns a characteristic's notifications or indications on or off.
     */
    public static final UUID uuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceUuid = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");
    public static final UUID characteristicUuid = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    private ClientConfigDescriptor() {}
}
