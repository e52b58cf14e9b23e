/*
 * Looks up DeviceRecords by device id in a held realm and lists a device's alerts.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;

import io.realm.N_2;
import io.realm.RealmQuery;

import java.util.AbstractList;
import java.util.ArrayList;

public final class DeviceRepository {
    public N_2 realm;

    public final DeviceRecord findDevice(String deviceId) {
        RealmQuery<DeviceRecord> realmQuery = realm.b0(DeviceRecord.class);
        realmQuery.i("deviceId", deviceId);
        return realmQuery.l();
    }

    public final AbstractList getDeviceItems(String deviceId) {
        DeviceRecord device = findDevice(deviceId);
        AbstractList empty = new ArrayList<>();
        // An unknown device yields a fresh empty ArrayList instead of null, so callers can iterate
        // without a null check.
        return device != null ? device.getAlerts() : empty;
    }
}
