/*
 * Immutable picker row data: the adapter binds label and iconRes, and the constructor takes level,
 * order, iconRes, label.
 */
package app.alerts2;

public final class ZoneItem {
  public final String label;
  public final int iconRes;
  public final int level;
  public final int order;

  public ZoneItem(int level, int order, int iconRes, String label) {
    this.level = level;
    this.label = label;
    this.order = order;
    this.iconRes = iconRes;
  }
}
