/*
 * Subclass that adds nothing; its constructor passes both UUIDs straight to
 * characteristics.DescriptorEntry.
 */
package profile;

import java.util.UUID;

/** Stands in for the missing profile.DescriptorEntry: a settings characteristic of a device profile. */
public class DescriptorEntry extends characteristics.DescriptorEntry {
    public DescriptorEntry(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
