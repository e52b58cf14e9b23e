/*
 * Rewrites one KeyValueRecord, chosen by device id and calId, through the realm held by the
 * DeviceInfoLookup rather than the realm passed to l.
 */
package app.data.realm;

import app.model.realm.KeyValueRecord;

import io.realm.M_2;
import io.realm.N_2;
import io.realm.RealmQuery;

public final class CalibrationUpdateTransaction implements M_2 {
    public final DeviceInfoLookup infoLookup;
    public final String deviceId;
    public final String calId;
    public final String description;
    public final String unit;
    public final long timestamp;
    public final String note;

    public CalibrationUpdateTransaction(DeviceInfoLookup infoLookup, String param, String id, String msg, String args, long time, String info) {
        this.infoLookup = infoLookup;
        this.deviceId = param;
        this.calId = id;
        this.description = msg;
        this.unit = args;
        this.timestamp = time;
        this.note = info;
    }

    @Override
    public final void l(N_2 realm) {
        RealmQuery<KeyValueRecord> byReadingId = this.infoLookup.realm.b0(KeyValueRecord.class);
        byReadingId.i("deviceInfo.deviceId", deviceId);
        byReadingId.i("calId", calId);
        // Both the device id and the calId are passed to i before l runs, and if l returns null
        // the setters below throw NullPointerException.
        KeyValueRecord reading = byReadingId.l();
        // Fields map by position: description is stored as value, unit as label and note as
        // category.
        reading.setValue(description);
        reading.setLabel(unit);
        reading.setTimestamp(timestamp);
        reading.setCategory(note);
    }
}
