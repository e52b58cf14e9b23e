/*
 * Navigation directions to the alert edit destination, carrying deviceAddress, alertId and fnCode.
 * The constructor rejects null strings and stores the three values in a map under those keys.
 * getArguments copies them into a Bundle under the same keys, so the destination reads
 * "deviceAddress", "alertId" and "fnCode". equals and hashCode both work from key presence and
 * these values, so two actions built with the same three values are equal and hash alike.
 */
package app.alerts;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.dalbelix.kdex.R;

import java.util.HashMap;

public final class MonitorToEditAlertAction implements NavDirections {
  public final HashMap<String, Object> arguments;

  /**
   * A null address or alert id throws IllegalArgumentException, so an action built here holds
   * non-null strings.
   */
  public MonitorToEditAlertAction(String deviceAddress, String alertId, int fnCode) {
    arguments = new HashMap<>();
    if (deviceAddress == null) {
      throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null"
          + " but was passed a null value.");
    }
    arguments.put("deviceAddress", deviceAddress);
    if (alertId == null) {
      throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null"
          + " but was passed a null value.");
    }
    arguments.put("alertId", alertId);
    arguments.put("fnCode", fnCode);
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getArguments() {
    Bundle result = new Bundle();
    // Each key is copied only if present. With the map as the constructor fills it, all three are
    // written, the strings with putString and fnCode with putInt.
    if (arguments.containsKey("deviceAddress")) {
      result.putString("deviceAddress", (String) arguments.get("deviceAddress"));
    }
    if (arguments.containsKey("alertId")) {
      result.putString("alertId", (String) arguments.get("alertId"));
    }
    if (arguments.containsKey("fnCode")) {
      result.putInt("fnCode", (Integer) arguments.get("fnCode"));
    }
    return result;
  }

  @Override
  public int getActionId() {
    return R.id.actionToEditAlert;
  }

  @SuppressWarnings("unchecked")
  public String getDeviceAddress() {
    return (String) arguments.get("deviceAddress");
  }

  @SuppressWarnings("unchecked")
  public String getAlertId() {
    return (String) arguments.get("alertId");
  }

  @SuppressWarnings("unchecked")
  public int getFnCode() {
    // The stored Integer is unboxed; if the fnCode key were absent this would throw
    // NullPointerException.
    return (Integer) arguments.get("fnCode");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (obj == null || getClass() != obj.getClass()) return false;
    MonitorToEditAlertAction that = (MonitorToEditAlertAction) obj;
    // A key present on one side only makes the two actions unequal, even when both values read as
    // null.
    if (arguments.containsKey("deviceAddress") != that.arguments.containsKey("deviceAddress")) {
      return false;
    }
    if (getDeviceAddress() != null ? !getDeviceAddress().equals(that.getDeviceAddress())
        : that.getDeviceAddress() != null) {
      return false;
    }
    if (arguments.containsKey("alertId") != that.arguments.containsKey("alertId")) return false;
    if (getAlertId() != null ? !getAlertId().equals(that.getAlertId())
        : that.getAlertId() != null) {
      return false;
    }
    if (arguments.containsKey("fnCode") != that.arguments.containsKey("fnCode")) return false;
    return getFnCode() == that.getFnCode();
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For address hash h1, alert id hash h2 and fn code f, the result is
    // 31*(31*(31*(31+h1)+h2)+f)+actionId. A null string contributes 0.
    result =
        31 * result + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
    result = 31 * result + (getAlertId() != null ? getAlertId().hashCode() : 0);
    result = 31 * result + getFnCode();
    result = 31 * result + getActionId();
    return result;
  }

  @SuppressWarnings("unchecked")
  @Override
  public String toString() {
    return "MonitorToEditAlertAction" + "(" + "actionId=" + getActionId() + ")" + "{"
        + "deviceAddress=" + getDeviceAddress() + ", " + "alertId=" + getAlertId() + ", "
        + "fnCode=" + getFnCode() + "}";
  }
}
