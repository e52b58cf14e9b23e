/*
 * Reads and writes the first stored PreferenceRecord through a store whose realm this class opens
 * and closes itself. open and close run under the object's lock. They set or clear the realm in
 * store, dataList and realmHolder together, so these methods keep the three holders matching.
 * Readers fall back to false or 1 when no session is open or no record exists. Writers run a
 * transaction and do nothing in either case.
 */
package repository;

import app.model.realm.PreferenceRecord;

import io.realm.N_2;

/**
 * Stands in for the missing repository.ExtendedScanPolicy: a session on the stored app settings
 * (PreferenceRecord, stored as AppSettingsDbm) answering the monitoring and log-filter options.
 * open()/init()/load()/start() take a Realm instance for the calling thread; close()/release()/
 * stop() give it back. The instance is reachable under several holder names.
 */
public class ExtendedScanPolicy {
    public final app.data.realm.DeviceRepository store = new app.data.realm.DeviceRepository();
    /**
     * Same object as store, so both names see the same realm.
     */
    public final app.data.realm.DeviceRepository database = store;
    public final DataList dataList = new DataList();
    public final RealmHolder realmHolder = new RealmHolder();

    /** The Realm instance as a plain object. */
    public static final class DataList {
        public Object kind;
    }

    /** The Realm instance as a base realm. */
    public static final class RealmHolder {
        public io.realm.e_2 baseRealm;
    }

    /**
     * Synchronized so that two threads opening at once cannot both see a null realm and each take
     * an instance.
     */
    public synchronized void open() {
        if (store.realm == null) {
            N_2 realm = N_2.V();
            store.realm = realm;
            dataList.kind = realm;
            realmHolder.baseRealm = realm;
        }
    }

    public void init() {
        open();
    }

    public void load() {
        open();
    }

    public void start() {
        open();
    }

    /**
     * All three references are cleared together, so no holder keeps pointing at the closed
     * instance.
     */
    public synchronized void close() {
        if (store.realm != null) {
            store.realm.close();
            store.realm = null;
            dataList.kind = null;
            realmHolder.baseRealm = null;
        }
    }

    public void release() {
        close();
    }

    public void stop() {
        close();
    }

    /**
     * Queries again on each call, so readers see the latest committed values. Returns null when
     * the session is closed or nothing is stored.
     */
    private PreferenceRecord settings() {
        N_2 realm = store.realm;
        return realm == null ? null : realm.where(PreferenceRecord.class).findFirst();
    }

    /** Continuous monitoring (long scan, stay on the monitor screen) is switched on. */
    public boolean isEnabled() {
        PreferenceRecord p = settings();
        return p != null && p.isBadge();
    }

    /** Auto-connect is switched on (a lost device will be reconnected). */
    public boolean isActive() {
        PreferenceRecord p = settings();
        return p != null && p.isNotifications();
    }

    /** Log filter period unit index (1 when nothing is stored). */
    public int getMeasurementMode() {
        PreferenceRecord p = settings();
        // Example: with no session open, both this method and getMeasurementUnit return 1.
        return p == null ? 1 : p.getMaxAge();
    }

    /** Log filter period value (1 when nothing is stored). */
    public int getMeasurementUnit() {
        PreferenceRecord p = settings();
        return p == null ? 1 : p.getCacheSize();
    }

    /** Stores the log filter period value (read back by getMeasurementUnit). */
    public void setValue(int value) {
        updateSettings(record -> record.setCacheSize(value));
    }

    /** Stores the log filter period unit index (read back by getMeasurementMode). */
    public void setMode(int mode) {
        updateSettings(record -> record.setMaxAge(mode));
    }

    /** Changes the first PreferenceRecord in a write transaction; nothing happens without one. */
    private void updateSettings(java.util.function.Consumer<PreferenceRecord> change) {
        N_2 realm = store.realm;
        if (realm == null) {
            // Without an open session, a setter's value is dropped silently.
            return;
        }
        realm.executeTransaction(new io.realm.M_2() {
            @Override
            public void l(N_2 r) {
                // Looks the record up again through the instance handed to the transaction
                // callback, rather than reusing one read earlier.
                PreferenceRecord record = r.where(PreferenceRecord.class).findFirst();
                if (record != null) {
                    // If no PreferenceRecord exists, none is created, so the change is lost.
                    change.accept(record);
                }
            }
        });
    }
}
