/*
 * Reads the monitoring screen's one argument, deviceAddress, from a navigation Bundle and compares
 * it by value. fromBundle is the way to get a filled instance. The no-argument constructor leaves
 * the map empty, so getDeviceAddress then returns null.
 */
package app.alerts;

import android.os.Bundle;

import java.util.HashMap;

public final class MonitoringModeFragmentArgs {
  public final HashMap<String, Object> values;

  public MonitoringModeFragmentArgs() {
    values = new HashMap<>();
  }

  public static MonitoringModeFragmentArgs fromBundle(Bundle bundle) {
    MonitoringModeFragmentArgs args = new MonitoringModeFragmentArgs();
    // A false result from b_2.v throws IllegalArgumentException, so fromBundle never returns an
    // instance unless that check passed.
    if (!com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress",
        MonitoringModeFragmentArgs.class)) {
      throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does"
          + " not have an android:defaultValue");
    }
    // If the key holds null or a non-string, getString yields null. That null is stored and
    // treated as an ordinary value by equals and hashCode.
    String address = bundle.getString("deviceAddress");
    args.values.put("deviceAddress", address);
    return args;
  }

  @SuppressWarnings("unchecked")
  public String getDeviceAddress() {
    return (String) values.get("deviceAddress");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    MonitoringModeFragmentArgs that = (MonitoringModeFragmentArgs) obj;
    if (values.containsKey("deviceAddress") != that.values.containsKey("deviceAddress")) {
      return false;
    }
    return getDeviceAddress() == null ? that.getDeviceAddress() == null
        : getDeviceAddress().equals(that.getDeviceAddress());
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a null address hashes to 31*1+0 = 31.
    result = 31 * result + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MonitoringModeFragmentArgs" + "{" + "deviceAddress=" + getDeviceAddress() + "}";
  }
}
