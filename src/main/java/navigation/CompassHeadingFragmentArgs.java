/*
 * Reads deviceAddress from a bundle into the values map. It compares, hashes and prints by that
 * map, so two args with the same address, or both without one, are equal.
 */
package navigation;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Navigation arguments of the compass heading screen: an optional deviceAddress, null when the
 * bundle lacks it.
 */
public final class CompassHeadingFragmentArgs {
  public final HashMap<String, Object> values = new HashMap<>();

  public static CompassHeadingFragmentArgs fromBundle(Bundle bundle) {
    CompassHeadingFragmentArgs result = new CompassHeadingFragmentArgs();
    // The class loader is set before any read, as the platform needs to unparcel custom classes
    // held in the bundle.
    bundle.setClassLoader(CompassHeadingFragmentArgs.class.getClassLoader());
    // The key is always stored, as null when absent, so the map's contents don't depend on the
    // bundle having it.
    result.values.put("deviceAddress", bundle.containsKey("deviceAddress") ? bundle.getString("deviceAddress") : null);
    return result;
  }

  public String getDeviceAddress() {
    return (String) values.get("deviceAddress");
  }

  @Override
  public boolean equals(Object object) {
    return object instanceof CompassHeadingFragmentArgs && values.equals(((CompassHeadingFragmentArgs) object).values);
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "CompassHeadingFragmentArgs{"
        + "deviceAddress=" + getDeviceAddress()
        + "}";
  }
}
