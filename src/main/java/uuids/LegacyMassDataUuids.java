/*
 * Two full 128-bit UUIDs, one service and one characteristic, parsed once when the class loads.
 */
package uuids;

import java.util.UUID;

/** Mass data on older meters: the RN module's transparent UART service and its data characteristic. */
public final class LegacyMassDataUuids {
    public static final UUID SERVICE_UUID = UUID.fromString("49535343-fe7d-4ae5-8fa9-9fafd205e455");
    public static final UUID CHARACTERISTIC_UUID = UUID.fromString("49535343-1e4d-4bd9-ba61-23c647249616");

    private LegacyMassDataUuids() {}
}
