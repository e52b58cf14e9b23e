/*
 * Keeps a process-wide registry, reached through getInstance, of per-device sync state and
 * download progress keyed by device address. The many map fields are aliases of just two HashMaps,
 * so a write through any name is seen through all of them. Every is* query and hasRoute funnel
 * into isSyncing, which reads the state map under its monitor and reports the state's active flag.
 * Other instances, made with an owner or an int kind, only carry that owner and, for kind 19, a
 * ContextHolder; onSuccess just logs the owner when a Realm transaction finishes.
 */
package com.dalbelix.kdex.managers;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Stands in for the missing AnalyticsBridge: the process-wide registry of running log syncs per
 * device (sync state and download progress, keyed by device address), read under several names.
 * Other instances only carry an owner object (a screen or store it was created for); as a Realm
 * transaction success callback it just reports completion.
 */
public final class AnalyticsBridge implements Realm.Transaction.OnSuccess {
    private static AnalyticsBridge instance;

    /** Sync state per device address (one map, several names). */
    public final Map<String, SessionState> syncStates = new HashMap<>();
    /**
     * These are the same map object as syncStates, not copies, so all these names read and write
     * one table.
     */
    public final Map<String, SessionState> value = syncStates;
    public final Map<String, SessionState> sessionMap = syncStates;
    public final Map<String, SessionState> sessions = syncStates;
    public final Map<String, SessionState> sessionStates = syncStates;
    /** Download progress per device address; an unknown device reads as 0 % progress. */
    public final Map<String, DeviceProgress> progressMap = new HashMap<String, DeviceProgress>() {
        @Override
        public synchronized DeviceProgress get(Object key) {
            DeviceProgress p = super.get(key);
            if (p == null && key instanceof String) {
                p = new DeviceProgress();
                put((String) key, p);
            }
            return p;
        }
    };
    public final Map<String, DeviceProgress> progressByDevice = progressMap;
    /** What this instance was created for (screen, store, kind), or null for the registry. */
    public final Object owner;
    /** Kind 19 (DeviceFieldViewModel): the holder of the screen's Realm instance, closed in onCleared. */
    public Object holder;

    /**
     * Used only by getInstance, so the registry has no owner.
     */
    private AnalyticsBridge() {
        owner = null;
    }

    public AnalyticsBridge(Object owner) {
        this.owner = owner;
    }

    public AnalyticsBridge(int kind) {
        this.owner = kind;
        // holder is set only for kind 19; every other kind leaves it null.
        this.holder = kind == 19 ? new app.camera2.ContextHolder(kind) : null;
    }

    /**
     * Creates the single registry on first use; synchronized so two threads calling at once cannot
     * make two registries.
     */
    public static synchronized AnalyticsBridge getInstance() {
        if (instance == null) instance = new AnalyticsBridge();
        return instance;
    }

    /** True while a log sync runs for the device. */
    public boolean isSyncing(String address) {
        // A null address is answered before the map is touched.
        if (address == null) return false;
        SessionState state;
        // Only the map read is guarded; the active flag is read after the lock is released.
        synchronized (syncStates) {
            state = syncStates.get(address);
        }
        return state != null && state.active;
    }

    /**
     * This and each predicate below are the same query as isSyncing, whatever their names say.
     */
    public boolean isBusy(String address) {
        return isSyncing(address);
    }

    public boolean isRunning(String address) {
        return isSyncing(address);
    }

    public boolean isTracked(String address) {
        return isSyncing(address);
    }

    public boolean isAnalyzing(String address) {
        return isSyncing(address);
    }

    public boolean isSnapshotBusy(String address) {
        return isSyncing(address);
    }

    public boolean isRestricted(String address) {
        return isSyncing(address);
    }

    public boolean hasRoute(String address) {
        return isSyncing(address);
    }

    public boolean isConnected(String address) {
        return isSyncing(address);
    }

    public boolean isFeatureEnabled(String address) {
        return isSyncing(address);
    }

    @Override
    public void onSuccess() {
        Timber.d("Transaction for %s completed", owner);
    }
}
