/*
 * A Realm transaction that keeps a reference to the caller's PageFlags and reads its fields only
 * when execute runs, so any changes made to entry before then are the ones stored.
 */
package transactions;

import app.model.realm.FlagRecord;

import com.dalbelix.kdex.managers.PageFlags;

import io.realm.Realm;

/**
 * Stores one measurement's display entry of a device as a new FlagRecord: position as priority,
 * count as level, pinned as enabled and hidden as active (DataCacheManager reads them back the
 * same way).
 */
public final class SaveEntryTransaction implements Realm.Transaction {
    public final String deviceAddress;
    public final int displayId;
    public final PageFlags entry;

    public SaveEntryTransaction(String deviceAddress, int displayId, PageFlags entry) {
        this.deviceAddress = deviceAddress;
        this.displayId = displayId;
        this.entry = entry;
    }

    @Override
    public void execute(Realm realm) {
        // Builds a new record from the address and display id on every run; copyToRealm writes
        // this unmanaged object into the open transaction.
        FlagRecord record = new FlagRecord(deviceAddress, displayId);
        record.setPriority(entry.position);
        record.setLevel(entry.count);
        record.setEnabled(entry.pinned);
        record.setActive(entry.hidden);
        realm.copyToRealm(record);
    }
}
