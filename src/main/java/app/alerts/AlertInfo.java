package app.alerts;

import alertmodel.AlertEntry;

/**
 * Alert entry that also exposes its device, id, display name, fn code and value.
 */
public interface AlertInfo extends AlertEntry {
  String getAlertId();

  String getDeviceAddress();

  String getDisplayName();

  int getFnCode();

  String getValue();
}
