/*
 * Reads the session view's four required arguments from a Bundle into a map keyed by argument
 * name, and exposes typed getters that equals, hashCode and toString use. A missing argument makes
 * fromBundle throw IllegalArgumentException, so an instance it returns holds all four keys. An
 * instance built with the constructor holds none, and the long and boolean getters then throw
 * NullPointerException when unboxing.
 */
package app.navigation;

import android.os.Bundle;

import com.google.android.libraries.places.internal.b_2;

import java.util.HashMap;

public final class SessionViewArgs {
  public final HashMap values = new HashMap();

  public SessionViewArgs() {
  }

  public static SessionViewArgs fromBundle(Bundle bundle) {
    SessionViewArgs __result = new SessionViewArgs();
    // deviceAddress is tested with b_2.v and the others with containsKey. The checks run in order,
    // so the first missing argument decides the exception message.
    if (b_2.v(bundle, "deviceAddress", SessionViewArgs.class)) {
      String deviceAddress;
      deviceAddress = bundle.getString("deviceAddress");
      __result.values.put("deviceAddress", deviceAddress);
    } else {
      throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does not have an android:defaultValue");
    }
    // The times are read with getLong, so a key that holds a value of another type reads as 0.
    if (bundle.containsKey("startTime")) {
      long startTime;
      startTime = bundle.getLong("startTime");
      __result.values.put("startTime", startTime);
    } else {
      throw new IllegalArgumentException("Required argument \"startTime\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("endTime")) {
      long endTime;
      endTime = bundle.getLong("endTime");
      __result.values.put("endTime", endTime);
    } else {
      throw new IllegalArgumentException("Required argument \"endTime\" is missing and does not have an android:defaultValue");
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
  public long getStartTime() {
    return (long) values.get("startTime");
  }

  @SuppressWarnings("unchecked")
  public long getEndTime() {
    return (long) values.get("endTime");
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
    SessionViewArgs that = (SessionViewArgs) object;
    // Each argument's presence is compared before its value, in declaration order, and the first
    // difference ends the comparison.
    if (values.containsKey("deviceAddress") != that.values.containsKey("deviceAddress")) {
      return false;
    }
    if (getDeviceAddress() != null ? !getDeviceAddress().equals(that.getDeviceAddress()) : that.getDeviceAddress() != null) {
      return false;
    }
    if (values.containsKey("startTime") != that.values.containsKey("startTime")) {
      return false;
    }
    if (getStartTime() != that.getStartTime()) {
      return false;
    }
    if (values.containsKey("endTime") != that.values.containsKey("endTime")) {
      return false;
    }
    if (getEndTime() != that.getEndTime()) {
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
    // Each time is folded from 64 to 32 bits by XORing its high half into its low half. For
    // example, a startTime of 0x2_00000005 contributes 2 ^ 5 = 7.
    result = 31 * result + (int)(getStartTime() ^ (getStartTime() >>> 32));
    result = 31 * result + (int)(getEndTime() ^ (getEndTime() >>> 32));
    // The boolean adds 1 for true and 0 for false after the running total is multiplied by 31. For
    // example, true with a running total of 10 gives 311.
    result = 31 * result + (getSetupModeEnabled() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The label printed here is SessionViewFragmentArgs, not the class name.
    return "SessionViewFragmentArgs{"
        + "deviceAddress=" + getDeviceAddress()
        + ", startTime=" + getStartTime()
        + ", endTime=" + getEndTime()
        + ", setupModeEnabled=" + getSetupModeEnabled()
        + "}";
  }
}
