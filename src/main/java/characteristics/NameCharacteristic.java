/*
 * Hands its service and characteristic UUIDs straight to gatt.BeaconCommand and adds nothing else.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.NameCharacteristic: the Name characteristic of a custom service. */
public class NameCharacteristic extends gatt.BeaconCommand {
    public NameCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
