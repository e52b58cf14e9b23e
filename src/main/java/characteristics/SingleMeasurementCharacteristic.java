/*
 * Passes its service and characteristic UUIDs unchanged to profile.CharacteristicEntry, inheriting
 * all behaviour from it and adding no state.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.SingleMeasurementCharacteristic: a SingleMeasurement characteristic of a custom service. */
public class SingleMeasurementCharacteristic extends profile.CharacteristicEntry {
    public SingleMeasurementCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
