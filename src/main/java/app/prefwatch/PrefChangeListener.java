/*
 * Schedules the owner's tcfTask whenever a preference whose key starts with IABTCF_ changes.
 */
package app.prefwatch;

import android.content.SharedPreferences;

import app.nativelib.EventManager;

/** Watches the default preferences; a change of an IAB TCF key schedules the owner's TCF refresh. */
public final class PrefChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public Object owner;

    @Override public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        // The key can be null, so it is checked first; owner must be an EventManager or the cast
        // throws.
        if (key != null && key.startsWith("IABTCF_")) ((EventManager) owner).tcfTask.schedule();
    }
}
