/*
 * Subclass that adds nothing; its constructor passes the service and characteristic UUIDs straight
 * to characteristics.CharacteristicEntry.
 */
package profile;

import java.util.UUID;

/** Stands in for the missing profile.CharacteristicEntry: a single-measurement characteristic of a device profile. */
public class CharacteristicEntry extends characteristics.CharacteristicEntry {
    public CharacteristicEntry(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
