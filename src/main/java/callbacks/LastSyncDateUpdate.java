/*
 * A Realm transaction whose only step writes time into the record's lastSeenAt; it has to run in a
 * write transaction on the Realm that manages record, since it sets a field directly.
 */
package callbacks;

import app.model.realm.DeviceRecord;

import io.realm.Realm;

/**
 * Stores a device's last sync time (epoch seconds, local time taken as UTC) as its record's
 * lastSeenAt, the stored lastSync.
 */
public final class LastSyncDateUpdate implements Realm.Transaction {
    public final DeviceRecord record;
    public final long time;

    public LastSyncDateUpdate(DeviceRecord record, long time) {
        this.record = record;
        this.time = time;
    }

    @Override
    public void execute(Realm realm) {
        record.setLastSeenAt(time);
    }
}
