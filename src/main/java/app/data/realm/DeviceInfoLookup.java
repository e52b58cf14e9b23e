/*
 * Returns the TimingRecord for a device id from the held realm, which must be assigned before
 * findByDeviceId is called.
 */
package app.data.realm;

import app.model.realm.TimingRecord;

import io.realm.N_2;
import io.realm.RealmQuery;

public final class DeviceInfoLookup {
    public N_2 realm;

    public TimingRecord findByDeviceId(String deviceId) {
        RealmQuery<TimingRecord> realmQuery = realm.b0(TimingRecord.class);
        realmQuery.i("deviceInfo.deviceId", deviceId);
        return realmQuery.l();
    }
}
