/*
 * Wraps the inherited store in a session that has lifecycle aliases and two lookup views, Configs
 * and Records, which both read through store.findDevice. Every lookup first checks that
 * store.realm is set, so a closed session answers null instead of querying. Records keeps found
 * records in a map until close or deleteDeviceData empties it, so open must come before lookups.
 */
package repository;

import app.model.realm.DeviceRecord;

import io.realm.N_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the missing repository.DeviceRepository: a screen's or task's own session on the
 * device database. open()/start() take a Realm instance for the calling thread, close()/stop()/
 * dispose() give it back; the store and the lookups below use it.
 */
public class DeviceRepository extends DeviceSyncController {
    /** The same store, under the names callers use. */
    public final app.data.realm.DeviceRepository deviceDao = store;
    /**
     * These alias the inherited store. The superclass field initializer runs first, so they are
     * never null and all name one object.
     */
    public final app.data.realm.DeviceRepository repository = store;
    public final Configs configs = new Configs();
    public final Records devices = new Records();
    /**
     * This is the same Records instance as devices, so both names share one cache.
     */
    public final Records deviceStore = devices;

    /**
     * Opens only when nothing is open, so repeated open or start calls keep the first instance.
     */
    public void open() {
        if (store.realm == null) store.realm = N_2.V();
    }

    /**
     * Emptying the cache here keeps records found in this session from being returned after a
     * later reopen.
     */
    public void close() {
        if (store.realm != null) {
            store.realm.close();
            store.realm = null;
        }
        devices.cache.clear();
    }

    public void start() {
        open();
    }

    public void stop() {
        close();
    }

    public void dispose() {
        close();
    }

    /** Forgets device records read so far (call when the device's data is being deleted). */
    public void deleteDeviceData() {
        // Unlike close, this leaves the session open, and later lookups go back to the store.
        devices.cache.clear();
    }

    /**
     * Stored true-direction settings of devices: the device record, whose muted flag is the
     * stored trueHeadingEnabled and whose batteryLevel is the compassDeclination.
     */
    public final class Configs {
        /** The device's record, or null when none is stored (or the session is closed). */
        public DeviceRecord find(String deviceId) {
            if (store.realm == null) return null;
            return store.findDevice(deviceId);
        }
    }

    /** Stored device records by address, remembered while the session is open. */
    public final class Records {
        final Map<String, DeviceRecord> cache = new HashMap<>();

        /**
         * Hits come from the cache. Misses are not cached, so a device stored later is found on
         * the next call. Example: the first call for an address reads the store and caches the
         * record, and the second call returns that same object.
         */
        public DeviceRecord getDeviceRecord(String address) {
            if (store.realm == null) return null;
            DeviceRecord record = cache.get(address);
            if (record == null) {
                record = store.findDevice(address);
                if (record != null) cache.put(address, record);
            }
            return record;
        }

        public DeviceRecord getCurrentDevice(String address) {
            return getDeviceRecord(address);
        }
    }
}
