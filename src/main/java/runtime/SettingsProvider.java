/*
 * One-method source of the current crash-reporter settings, read on demand.
 */
package runtime;

import settingsmodel.Settings;

/** Gives the crash reporter's current settings (as Crashlytics' SettingsProvider). */
public interface SettingsProvider {
    Settings getSettings();
}
