/*
 * Lists settings with a numeric code and a default value; Invalid has code -1.
 */
package settings;

public enum SettingId {
  LogInterval(104, 93, 3, 1800.0),
  WrapLog(105, 0, 1, 1.0),
  MeasXmitRate(106, 0, 1, 5.0),
  SecurityLevel(107, 0, 1, 0.0),
  SetupComplete(108, 0, 1, 0.0),
  ReferenceAltitude(109, 94, 2, 0.0),
  AutoShutdownTime(110, 0, 1, 15.0),
  Invalid(-1, -1, 0, 0.0);

  public final int code;
  public final double defaultValue;

  /**
   * Keeps only the first and last arguments.
   */
  SettingId(int i, int i2, int i3, double d) {
    this.code = i;
    this.defaultValue = d;
  }
}
