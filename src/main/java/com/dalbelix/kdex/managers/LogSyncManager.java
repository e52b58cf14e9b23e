/*
 * Gives graph screens per-device sync progress through a map that never returns null for a String
 * id. Whether a sync is running is left to the AnalyticsBridge registry, which keeps separate maps
 * of its own.
 */
package com.dalbelix.kdex.managers;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the missing LogSyncManager: log sync progress per device id for the graph
 * screens; whether a sync runs comes from the AnalyticsBridge registry.
 */
public final class LogSyncManager {
    private static LogSyncManager instance;

    /** Progress per device id; an unknown device reads as 0 %. */
    public final Map<String, SyncSession> sessions = new HashMap<String, SyncSession>() {
        @Override
        public synchronized SyncSession get(Object key) {
            SyncSession s = super.get(key);
            if (s == null && key instanceof String) {
                s = new SyncSession();
                put((String) key, s);
            }
            return s;
        }
    };

    public static synchronized LogSyncManager getInstance() {
        if (instance == null) instance = new LogSyncManager();
        return instance;
    }

    /**
     * Passes the id straight to the registry, which treats it as an address; a null id gives
     * false.
     */
    public boolean isSyncing(String deviceId) {
        return AnalyticsBridge.getInstance().isSyncing(deviceId);
    }
}
