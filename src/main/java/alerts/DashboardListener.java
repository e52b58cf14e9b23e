package alerts;

/**
 * The screen behind an EventListAdapter (DashboardFragment). The adapter and its rows hold it to
 * tell whether row taps are handled; no call is made on it.
 */
public interface DashboardListener {
}
