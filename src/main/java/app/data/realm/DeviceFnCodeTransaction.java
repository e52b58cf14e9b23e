/*
 * Uses a device id and an integer in one of two ways. Opcode 0 stores the integer as the volume of
 * the matching DeviceRecord. Any other opcode works on SessionRecord rows matched by device id and
 * fnCode.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;
import app.model.realm.SessionRecord;

import io.realm.M_2;
import io.realm.N_2;
import io.realm.RealmQuery;

public final class DeviceFnCodeTransaction implements M_2 {
    public final String deviceId;
    public final int fnCode;
    public final int opcode;

    public DeviceFnCodeTransaction(String deviceId, int fnCode, int id) {
        this.opcode = id;
        this.deviceId = deviceId;
        this.fnCode = fnCode;
    }

    @Override
    public final void l(N_2 realm) {
        switch (opcode) {
            case 0:
                RealmQuery<DeviceRecord> operation = realm.b0(DeviceRecord.class);
                operation.i("deviceId", deviceId);
                DeviceRecord deviceRecord = operation.l();
                // If no device matches, nothing is written.
                if (deviceRecord != null) {
                    deviceRecord.setVolume(fnCode);
                }
                break;

            default:
                RealmQuery<SessionRecord> session = realm.b0(SessionRecord.class);
                // The calls run in order a, i, g, e, then j and d, with both conditions placed
                // between a and e.
                session.a();
                session.i("deviceInfo.deviceId", deviceId);
                session.g("fnCode", fnCode);
                session.e();
                session.j().d();
        }

    }
}
