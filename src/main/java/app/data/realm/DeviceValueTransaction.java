/*
 * Sets the battery level and muted on the device that the DeviceRepository finds for an id. The
 * only constructor fixes enabled at true, so every run also sets muted to true.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;

import io.realm.M_2;
import io.realm.N_2;

public final class DeviceValueTransaction implements M_2 {

    public final DeviceRepository repository;
    public final String deviceId;
    public final double value;
    public final boolean enabled;

    public DeviceValueTransaction(DeviceRepository repository, String deviceId, double value) {
        this.repository = repository;
        this.deviceId = deviceId;
        this.value = value;
        this.enabled = true;
    }

    @Override
    public final void l(N_2 realm) {
        DeviceRecord device = repository.findDevice(deviceId);
        // If no device is found, nothing is written.
        if (device != null) {
            device.setBatteryLevel(value);
            device.setMuted(enabled);
        }
    }
}
