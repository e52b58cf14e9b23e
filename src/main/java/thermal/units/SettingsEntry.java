/*
 * Pairs a setting key with a mutable value; keyFor turns a numeric code into the key that
 * SettingsMap stores entries under.
 */
package thermal.units;

import settings.SettingId;

/**
 * Stands in for the missing thermal.units.SettingsEntry: one device setting as read from the
 * device (key: the SettingId name, or the numeric code for settings the app does not know).
 */
public final class SettingsEntry {
    public final String key;
    public double value;

    public SettingsEntry(String key, double value) {
        this.key = key;
        this.value = value;
    }

    /** Key of the setting with this code. */
    public static String keyFor(int code) {
        // Scans every SettingId; Invalid is skipped even when its code matches. An unmatched code
        // falls back to its decimal string, for example "99" when no SettingId has code 99.
        for (SettingId id : SettingId.values()) {
            if (id.code == code && id != SettingId.Invalid) return id.name();
        }
        return String.valueOf(code);
    }
}
