/*
 * Passes its service and characteristic UUIDs unchanged to profile.CharacteristicNotifyEntry,
 * inheriting all behaviour from it and adding no state.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.MultiMeasurementCharacteristic: a MultiMeasurement characteristic of a custom service. */
public class MultiMeasurementCharacteristic extends profile.CharacteristicNotifyEntry {
    public MultiMeasurementCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
