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

  /** The adapter view type of the row: 2 a reading row, 3 an alert header row. */
  int getKind();
}
