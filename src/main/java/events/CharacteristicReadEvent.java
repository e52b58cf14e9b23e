/*
 * A plain holder whose three fields are public and mutable, and null until they are filled.
 */
package events;

import java.util.UUID;

/** A characteristic value read over GATT. */
public class CharacteristicReadEvent {
    public UUID serviceUuid;
    public UUID characteristicUuid;
    public byte[] value;
}
