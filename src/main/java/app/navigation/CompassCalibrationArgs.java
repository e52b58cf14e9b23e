/*
 * Reads the compass calibration screen's single optional argument, deviceAddress, from a Bundle
 * into a map keyed by argument name. equals, hashCode and toString are all built on the one
 * getter.
 */
package app.navigation;

import android.os.Bundle;

import com.google.android.libraries.places.internal.b_2;

import java.util.HashMap;

public final class CompassCalibrationArgs {
  public final HashMap values = new HashMap();

  public CompassCalibrationArgs() {
  }

  public static CompassCalibrationArgs fromBundle(Bundle bundle) {
    CompassCalibrationArgs __result = new CompassCalibrationArgs();
    if (b_2.v(bundle, "deviceAddress", CompassCalibrationArgs.class)) {
      String deviceAddress;
      deviceAddress = bundle.getString("deviceAddress");
      __result.values.put("deviceAddress", deviceAddress);
    } else {
      // When the check fails, the key is still stored, with a null value. An instance from
      // fromBundle therefore always contains deviceAddress.
      __result.values.put("deviceAddress", null);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getDeviceAddress() {
    return (String) values.get("deviceAddress");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CompassCalibrationArgs that = (CompassCalibrationArgs) object;
    // Presence is checked first. A constructor-built instance, whose map is empty, is unequal to a
    // fromBundle instance holding null, even though both getters return null.
    if (values.containsKey("deviceAddress") != that.values.containsKey("deviceAddress")) {
      return false;
    }
    if (getDeviceAddress() != null ? !getDeviceAddress().equals(that.getDeviceAddress()) : that.getDeviceAddress() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "CompassCalibrationFragmentArgs{"
        + "deviceAddress=" + getDeviceAddress()
        + "}";
  }
}
