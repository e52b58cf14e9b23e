/*
 * Forwards both calls to DataCacheManager, so widget settings code and DataCacheManager share one
 * instance and the same per-device entries.
 */
package com.dalbelix.kdex.managers;

import java.util.HashMap;

/**
 * Stands in for the missing WidgetSettingsManager: the per-device widget (reading card) settings,
 * which the first commit keeps in DataCacheManager; this delegates to it.
 */
public final class WidgetSettingsManager {
    public static DataCacheManager getInstance() {
        return DataCacheManager.getInstance();
    }

    public static HashMap<Integer, PageFlags> getEntriesFor(String deviceId) {
        return DataCacheManager.getEntriesFor(deviceId);
    }
}
