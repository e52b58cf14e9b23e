/*
 * Identifies a characteristic by service and characteristic UUIDs, both handed unchanged to
 * command.BeaconCommand; it has no state of its own.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.CharacteristicNotifyEntry: a characteristic whose values arrive as notifications. */
public class CharacteristicNotifyEntry extends command.BeaconCommand {
    public CharacteristicNotifyEntry(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
