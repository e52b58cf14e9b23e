package thermal.units;

import java.util.HashMap;
import java.util.Map;

import settings.SettingId;

/**
 * Stands in for the missing thermal.units.SettingsMap: the settings last read from a device,
 * keyed by SettingsEntry.key. A setting not (yet) read is given its default value, kept apart in
 * defaults so that contains() and map_ hold only what the station sent.
 */
public final class SettingsMap {
    public final HashMap<String, SettingsEntry> entries = new HashMap<>();
    public final Map<String, SettingsEntry> map_ = entries;
    private final HashMap<String, SettingsEntry> defaults = new HashMap<>();

    public synchronized SettingsEntry get(SettingId id) {
        SettingsEntry e = entries.get(id.name());
        if (e == null) {
            e = defaults.computeIfAbsent(id.name(), key -> new SettingsEntry(key, id.defaultValue));
        }
        return e;
    }

    /** Whether a setting under this key was read from the station. */
    public synchronized boolean contains(String key) {
        return entries.containsKey(key);
    }
}
