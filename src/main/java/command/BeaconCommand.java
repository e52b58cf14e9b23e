/*
 * Identifies a GATT characteristic by its service and characteristic UUIDs and carries an optional
 * byte payload to write. The payload is copied both in and out, so callers cannot change a command
 * after creating it.
 */
package command;

import java.util.UUID;

/**
 * Stands in for the missing command.BeaconCommand: a GATT characteristic of a device (service
 * and characteristic UUID, also readable as first/second), optionally with a command payload to
 * write to it.
 */
public class BeaconCommand {
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    /**
     * first and second are the same UUID objects as serviceUuid and characteristicUuid, under
     * other names.
     */
    public final Object first;
    public final Object second;
    /** The service object this command belongs to, when it was created for one. */
    public Object service;
    private final byte[] payload;

    public BeaconCommand(UUID serviceUuid, UUID characteristicUuid) {
        this(serviceUuid, characteristicUuid, new byte[0]);
    }

    public BeaconCommand(UUID serviceUuid, UUID characteristicUuid, byte[] payload) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.first = serviceUuid;
        this.second = characteristicUuid;
        // A null payload becomes an empty array, so toBytes never returns null.
        this.payload = payload == null ? new byte[0] : payload.clone();
    }

    /** The bytes to write (a copy). */
    public byte[] toBytes() {
        return payload.clone();
    }

    @Override
    public String toString() {
        // Uses getClass, so it shows the subclass name; it includes the UUIDs but not the payload.
        return getClass().getSimpleName() + "[" + serviceUuid + "/" + characteristicUuid + "]";
    }
}
