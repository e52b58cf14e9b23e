/*
 * Adds nothing to command.BeaconCommand: its constructor passes the service and characteristic
 * UUIDs straight to the base class.
 */
package gatt;

import java.util.UUID;

/** Stands in for the missing gatt.BeaconCommand: a device characteristic read or written directly (commands, date/time). */
public class BeaconCommand extends command.BeaconCommand {
    public BeaconCommand(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
