package app.alerts;

import model2.ScoredBaseItem;

/**
 * Scored list item for an alert; getKind always returns 2.
 */
public final class AlertItem2 extends ScoredBaseItem implements AlertInfo {
  public final String deviceAddress;
  public final String alertId;
  public final String displayName;

  public AlertItem2(
      int f_code,
      String title,
      String value,
      String unitStr,
      int iconRes,
      int ntfCount,
      String address,
      String alertId,
      String name) {
    // Always passes true as the last superclass argument; the copy constructor carries over
    // other.flagged instead. The icon's drawable id is kept as the sequence.
    super(f_code, title, value, unitStr, iconRes, ntfCount, true);
    deviceAddress = address;
    this.alertId = alertId;
    displayName = name;
  }

  /**
   * Copy with a new value; every other field, including device, alert id and name, comes from
   * other.
   */
  public AlertItem2(AlertItem2 other, String value) {
    super(other.id, other.label, value, other.code, other.sequence, other.priority, other.flagged);
    deviceAddress = other.deviceAddress;
    alertId = other.alertId;
    displayName = other.displayName;
  }

  @Override
  public String getAlertId() {
    return alertId;
  }

  @Override
  public String getDeviceAddress() {
    return deviceAddress;
  }

  @Override
  public String getDisplayName() {
    return displayName;
  }

  /** The fn code given to the constructor, kept as the item id. */
  @Override
  public int getFnCode() {
    return id;
  }

  @Override
  public int getKind() {
    return 2;
  }
}
