/*
 * Appends a new KeyValueRecord with a random calId to the logs of the DeviceRecord whose deviceId
 * is passed to i.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;
import app.model.realm.KeyValueRecord;

import io.realm.M_2;
import io.realm.N_2;
import io.realm.RealmQuery;

import java.util.UUID;

public final class ReadingInsertTransaction implements M_2 {

    public final long timestamp;
    public final String unit;
    public final String note;
    public final String label;
    public final String deviceId;


    /**
     * Parameter names differ from the fields: address becomes label, model becomes unit, info
     * becomes note and serial becomes deviceId.
     */
    public ReadingInsertTransaction(long timestamp, String address, String model, String info, String serial) {
        this.label = address;
        this.timestamp = timestamp;
        this.unit = model;
        this.note = info;
        this.deviceId = serial;
    }

    @Override
    public final void l(N_2 realm) {
        String calId = UUID.randomUUID().toString();
        KeyValueRecord rec = new KeyValueRecord(timestamp, calId, label, unit, note);
        RealmQuery<DeviceRecord> realmQuery = realm.b0(DeviceRecord.class);
        realmQuery.i("deviceId", deviceId);
        DeviceRecord dev = realmQuery.l();
        // Throws NullPointerException if l returns null or the device's logs are null.
        dev.getLogs().add(rec);
    }
}
