/*
 * Reads the alert guide's two string arguments out of a Bundle once into a map, and compares and
 * hashes by that map, so arguments with equal values give equal objects.
 */
package alertguide;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments of the alert guide screen: deviceId (the deviceAddress when the bundle
 * has no deviceId) and deviceAddress, each optional and null when the bundle lacks it.
 */
public final class AlertGuideArgs {
  public final HashMap<String, Object> values = new HashMap<>();

  public static AlertGuideArgs fromBundle(Bundle bundle) {
    AlertGuideArgs result = new AlertGuideArgs();
    // Set before any read so Parcelable values in the bundle unparcel with this app's class
    // loader.
    bundle.setClassLoader(AlertGuideArgs.class.getClassLoader());
    // the alert rows that open the guide pass the device as deviceAddress
    result.values.put("deviceId", bundle.containsKey("deviceId") ? bundle.getString("deviceId") : bundle.getString("deviceAddress"));
    // Example: a bundle holding only deviceAddress "A" gives deviceId "A" and deviceAddress "A";
    // an empty bundle gives null for both.
    result.values.put("deviceAddress", bundle.containsKey("deviceAddress") ? bundle.getString("deviceAddress") : null);
    return result;
  }

  public String getDeviceId() {
    return (String) values.get("deviceId");
  }

  public String getDeviceAddress() {
    return (String) values.get("deviceAddress");
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof AlertGuideArgs && values.equals(((AlertGuideArgs) object).values);
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "AlertGuideArgs{"
        + "deviceId=" + getDeviceId()
        + ", deviceAddress=" + getDeviceAddress()
        + "}";
  }
}
