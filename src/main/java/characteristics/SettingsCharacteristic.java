/*
 * Hands its service and characteristic UUIDs straight to profile.DescriptorEntry, adding no state
 * or behaviour.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.SettingsCharacteristic: a Settings characteristic of a custom service. */
public class SettingsCharacteristic extends profile.DescriptorEntry {
    public SettingsCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
