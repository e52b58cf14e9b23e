/*
 * Reads and writes one string under a fixed key in the given preferences.
 */
package app.preferences;

import android.content.SharedPreferences;

/** A string kept under one preferences key; setting null removes it. */
public final class StringPref {
    private final SharedPreferences prefs;
    private final String key;

    public StringPref(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public String get() {
        return prefs.getString(key, null);
    }

    public void set(String value) {
        // apply writes to disk in the background; the in-memory value changes at once, so a
        // following get sees it.
        if (value == null) prefs.edit().remove(key).apply();
        else prefs.edit().putString(key, value).apply();
    }
}
