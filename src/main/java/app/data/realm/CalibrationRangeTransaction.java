/*
 * Writes startTime as createdAt and endTime as updatedAt on the TimingRecord that the given
 * DeviceInfoLookup finds for a device id.
 */
package app.data.realm;

import app.model.realm.TimingRecord;

import io.realm.M_2;
import io.realm.N_2;

public final class CalibrationRangeTransaction implements M_2 {
    public final DeviceInfoLookup lookup;
    public final String deviceId;
    public final long startTime;
    public final long endTime;

    public CalibrationRangeTransaction(DeviceInfoLookup lookup, String param, long from, long to) {
        this.lookup = lookup;
        this.deviceId = param;
        this.startTime = from;
        this.endTime = to;
    }

    @Override
    public final void l(N_2 realm) {
        TimingRecord timing = lookup.findByDeviceId(deviceId);
        // There is no null check, so if the lookup returns null this line throws
        // NullPointerException.
        timing.setCreatedAt(startTime);
        timing.setUpdatedAt(endTime);
    }
}
