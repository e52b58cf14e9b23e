package callbacks;

/**
 * Told when loading the app settings has finished (see app.tasks.SettingsLoader).
 */
public interface SettingsCallback {
    /**
     * updated: newer settings were loaded. quiet: no problem needs to be shown to the user.
     */
    void notifyListeners(boolean updated, boolean quiet);
}
