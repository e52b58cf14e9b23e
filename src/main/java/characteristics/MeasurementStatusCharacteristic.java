/*
 * Passes its service and characteristic UUIDs unchanged to profile.MeasurementStatusOperation,
 * inheriting all behaviour from it and adding no state.
 */
package characteristics;

import java.util.UUID;

/** Stands in for the missing characteristics.MeasurementStatusCharacteristic: a MeasurementStatus characteristic of a custom service. */
public class MeasurementStatusCharacteristic extends profile.MeasurementStatusOperation {
    public MeasurementStatusCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        super(serviceUuid, characteristicUuid);
    }
}
