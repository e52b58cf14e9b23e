/*
 * Subclass that adds nothing; its constructor passes the service and characteristic UUIDs straight
 * to command.BeaconCommand.
 */
package profile;

import java.util.UUID;

/** Stands in for the missing profile.MeasurementStatusOperation: a measurement-status characteristic of a device profile. */
public class MeasurementStatusOperation extends command.BeaconCommand {
    public MeasurementStatusOperation(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
