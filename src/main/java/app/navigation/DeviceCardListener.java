package app.navigation;

/**
 * Marks a screen that shows device cards (RealtimeListFragment); no call is made on it.
 */
public interface DeviceCardListener {
}
