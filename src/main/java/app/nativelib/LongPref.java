/*
 * Reads and writes one long preference; get returns the default until set has stored a value.
 */
package app.nativelib;

import android.content.SharedPreferences;

/** A long value kept under one key of the measurement preferences. */
public final class LongPref {
    private final SharedPreferences prefs;
    private final String key;
    private final long defaultValue;

    public LongPref(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return prefs.getLong(key, defaultValue);
    }

    public void set(long value) {
        // apply writes to disk in the background, but the in-memory preferences change at once, so
        // a following get already sees the new value.
        prefs.edit().putLong(key, value).apply();
    }
}
