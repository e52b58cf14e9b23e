/*
 * Subclass that adds nothing; its constructor passes the service and characteristic UUIDs straight
 * to characteristics.CharacteristicNotifyEntry.
 */
package profile;

import java.util.UUID;

/** Stands in for the missing profile.CharacteristicNotifyEntry: a multi-measurement (notifying) characteristic of a device profile. */
public class CharacteristicNotifyEntry extends characteristics.CharacteristicNotifyEntry {
    public CharacteristicNotifyEntry(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
