package app.alerts;

/**
 * An alert row that exposes its device, id, display name, fn code and value.
 */
public interface AlertInfo {
  String getAlertId();

  String getDeviceAddress();

  String getDisplayName();

  int getFnCode();

  String getValue();
}
