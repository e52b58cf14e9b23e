/*
 * Reads the capture screen's three required arguments from a Bundle into a map keyed by argument
 * name, and exposes them through typed getters that equals, hashCode and toString are built on. An
 * instance gets its values from fromBundle; the public constructor leaves the map empty, and
 * getTimestamp and getSetupModeEnabled then throw NullPointerException when they unbox the missing
 * value.
 */
package app.navigation;

import android.os.Bundle;

import com.google.android.libraries.places.internal.b_2;

import java.util.HashMap;

public final class CaptureViewArgs {
  /**
   * Raw map from argument name to boxed value; a key is present only after fromBundle has stored
   * it.
   */
  public final HashMap values = new HashMap();

  public CaptureViewArgs() {
  }

  public static CaptureViewArgs fromBundle(Bundle bundle) {
    CaptureViewArgs __result = new CaptureViewArgs();
    // deviceAddress is checked with b_2.v rather than containsKey, and a failed check throws
    // instead of storing a default. When the check passes, getString's result is stored as is,
    // which may be null.
    if (b_2.v(bundle, "deviceAddress", CaptureViewArgs.class)) {
      String deviceAddress;
      deviceAddress = bundle.getString("deviceAddress");
      __result.values.put("deviceAddress", deviceAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does not have an android:defaultValue");
    }
    // timestamp and setupModeEnabled have no default either: a missing key throws
    // IllegalArgumentException, so an instance returned by fromBundle holds all three keys.
    if (bundle.containsKey("timestamp")) {
      long timestamp;
      timestamp = bundle.getLong("timestamp");
      __result.values.put("timestamp", timestamp);
    } else {
      throw new IllegalArgumentException("Required argument \"timestamp\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("setupModeEnabled")) {
      boolean setupModeEnabled;
      setupModeEnabled = bundle.getBoolean("setupModeEnabled");
      __result.values.put("setupModeEnabled", setupModeEnabled);
    } else {
      throw new IllegalArgumentException("Required argument \"setupModeEnabled\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public String getDeviceAddress() {
    return (String) values.get("deviceAddress");
  }

  @SuppressWarnings("unchecked")
  public long getTimestamp() {
    return (long) values.get("timestamp");
  }

  @SuppressWarnings("unchecked")
  public boolean getSetupModeEnabled() {
    return (boolean) values.get("setupModeEnabled");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    CaptureViewArgs that = (CaptureViewArgs) object;
    // Key presence is compared before the value. For example, deviceAddress stored as null and
    // deviceAddress not stored at all both read back as null, but they compare unequal.
    if (values.containsKey("deviceAddress") != that.values.containsKey("deviceAddress")) {
      return false;
    }
    if (getDeviceAddress() != null ? !getDeviceAddress().equals(that.getDeviceAddress()) : that.getDeviceAddress() != null) {
      return false;
    }
    if (values.containsKey("timestamp") != that.values.containsKey("timestamp")) {
      return false;
    }
    if (getTimestamp() != that.getTimestamp()) {
      return false;
    }
    if (values.containsKey("setupModeEnabled") != that.values.containsKey("setupModeEnabled")) {
      return false;
    }
    if (getSetupModeEnabled() != that.getSetupModeEnabled()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
    // Folds the 64-bit timestamp into 32 bits by XORing its high half into its low half, the same
    // mixing Long.hashCode uses. For example, 0x1_00000002 gives 1 ^ 2 = 3.
    result = 31 * result + (int)(getTimestamp() ^ (getTimestamp() >>> 32));
    result = 31 * result + (getSetupModeEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label printed here is CaptureViewFragmentArgs, not the class name, so searches in logs
    // must use that text.
    return "CaptureViewFragmentArgs{"
        + "deviceAddress=" + getDeviceAddress()
        + ", timestamp=" + getTimestamp()
        + ", setupModeEnabled=" + getSetupModeEnabled()
        + "}";
  }
}
