/*
 * Pairs a service and characteristic UUID, passed to the gatt.BeaconCommand base, with a kind
 * number that is stored as given, unchecked.
 */
package characteristics;

import java.util.UUID;

/**
 * Stands in for the missing characteristics.BasicCharacteristic: a single-slot characteristic of
 * a custom service; kind 0 commands, 1 date/time, 2 event, 3 profile version.
 */
public class BasicCharacteristic extends gatt.BeaconCommand {
    public final int kind;

    public BasicCharacteristic(UUID serviceUuid, UUID characteristicUuid, int kind) {
        super(serviceUuid, characteristicUuid);
        this.kind = kind;
    }
}
