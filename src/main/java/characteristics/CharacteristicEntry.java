/*
 * Names one characteristic by its service and characteristic UUIDs, passing both unchanged to
 * command.BeaconCommand and adding no state.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.CharacteristicEntry: a measurement characteristic (read, then notifications). */
public class CharacteristicEntry extends command.BeaconCommand {
    public CharacteristicEntry(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
