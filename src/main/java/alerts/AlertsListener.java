package alerts;

/**
 * A screen that lists a device's alerts in a ZoneAlertAdapter and is set as the adapter's fragment.
 */
public interface AlertsListener {
}
