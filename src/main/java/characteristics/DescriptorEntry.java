/*
 * Carries a service and characteristic UUID straight to the command.BeaconCommand base and adds no
 * fields or behaviour.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.DescriptorEntry: a settings characteristic (notifications via its CCC descriptor). */
public class DescriptorEntry extends command.BeaconCommand {
    public DescriptorEntry(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
