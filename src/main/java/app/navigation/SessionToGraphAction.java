/*
 * Represents the navigation action from the session view to the session graph, together with its
 * four arguments, which are kept in a map keyed by argument name. The constructor validates and
 * stores the arguments, and getBundle turns them into a Bundle. The NavDirections methods
 * getActionId and getArguments delegate to getCode and getBundle, so navigation and BundleProvider
 * callers see the same id and arguments.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDateTime;

public final class SessionToGraphAction implements BundleProvider, androidx.navigation.NavDirections {
  public final HashMap values = new HashMap();

  public SessionToGraphAction(String deviceAddress, LocalDateTime timestamp,
      int fieldNameCode, int fieldUnitCode) {
    // deviceAddress and timestamp are rejected when null, so a constructed action holds all four
    // keys with a non-null address and time. The two int codes are stored boxed, as given.
    if (deviceAddress == null) {
      throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
    }
    this.values.put("deviceAddress", deviceAddress);
    if (timestamp == null) {
      throw new IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.");
    }
    this.values.put("timestamp", timestamp);
    this.values.put("fieldNameCode", fieldNameCode);
    this.values.put("fieldUnitCode", fieldUnitCode);
  }

  @SuppressWarnings("unchecked")
  public String getDeviceAddress() {
    return (String) values.get("deviceAddress");
  }

  @SuppressWarnings("unchecked")
  public LocalDateTime getTimestamp() {
    return (LocalDateTime) values.get("timestamp");
  }

  @SuppressWarnings("unchecked")
  public int getFieldNameCode() {
    return (int) values.get("fieldNameCode");
  }

  @SuppressWarnings("unchecked")
  public int getFieldUnitCode() {
    return (int) values.get("fieldUnitCode");
  }

  @SuppressWarnings("unchecked")
  @Override
  public Bundle getBundle() {
    Bundle __result = new Bundle();
    // Each key is written only when it is present in the map; with the map as the constructor
    // fills it, all four keys are written.
    if (values.containsKey("deviceAddress")) {
      String deviceAddress = (String) values.get("deviceAddress");
      __result.putString("deviceAddress", deviceAddress);
    }
    if (values.containsKey("timestamp")) {
      LocalDateTime timestamp = (LocalDateTime) values.get("timestamp");
      // The time is stored by type: as a Parcelable if LocalDateTime implements Parcelable or the
      // value is null, otherwise as a Serializable, and if it is neither,
      // UnsupportedOperationException is thrown. The threeten LocalDateTime is Serializable but
      // not Parcelable, so the second branch is the one taken.
      if (Parcelable.class.isAssignableFrom(LocalDateTime.class) || timestamp == null) {
        __result.putParcelable("timestamp", Parcelable.class.cast(timestamp));
      } else if (Serializable.class.isAssignableFrom(LocalDateTime.class)) {
        __result.putSerializable("timestamp", Serializable.class.cast(timestamp));
      } else {
        throw new UnsupportedOperationException(LocalDateTime.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    if (values.containsKey("fieldNameCode")) {
      int fieldNameCode = (int) values.get("fieldNameCode");
      __result.putInt("fieldNameCode", fieldNameCode);
    }
    if (values.containsKey("fieldUnitCode")) {
      int fieldUnitCode = (int) values.get("fieldUnitCode");
      __result.putInt("fieldUnitCode", fieldUnitCode);
    }
    return __result;
  }

  @Override
  public int getCode() {
    // The action's resource id, which getActionId returns and which hashCode and toString also
    // use.
    return R.id.action_session_view_to_session_graph;
  }

  /** As a NavDirections (the session view's log tab navigates with it). */
  @Override
  public int getActionId() {
    return getCode();
  }

  @Override
  public Bundle getArguments() {
    return getBundle();
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SessionToGraphAction that = (SessionToGraphAction) object;
    if (values.containsKey("deviceAddress") != that.values.containsKey("deviceAddress")) {
      return false;
    }
    if (getDeviceAddress() != null ? !getDeviceAddress().equals(that.getDeviceAddress()) : that.getDeviceAddress() != null) {
      return false;
    }
    if (values.containsKey("timestamp") != that.values.containsKey("timestamp")) {
      return false;
    }
    if (getTimestamp() != null ? !getTimestamp().equals(that.getTimestamp()) : that.getTimestamp() != null) {
      return false;
    }
    if (values.containsKey("fieldNameCode") != that.values.containsKey("fieldNameCode")) {
      return false;
    }
    if (getFieldNameCode() != that.getFieldNameCode()) {
      return false;
    }
    if (values.containsKey("fieldUnitCode") != that.values.containsKey("fieldUnitCode")) {
      return false;
    }
    if (getFieldUnitCode() != that.getFieldUnitCode()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
    result = 31 * result + (getTimestamp() != null ? getTimestamp().hashCode() : 0);
    result = 31 * result + getFieldNameCode();
    result = 31 * result + getFieldUnitCode();
    // Unlike the Args classes, hashCode also mixes in the action id after the four arguments,
    // while equals does not compare it.
    result = 31 * result + getCode();
    return result;
  }

  @Override
  public String toString() {
    // The label printed here is SessionviewToSessionGraphAction, followed by the action id, not
    // the class name.
    return "SessionviewToSessionGraphAction(actionId=" + getCode() + "){"
        + "deviceAddress=" + getDeviceAddress()
        + ", timestamp=" + getTimestamp()
        + ", fieldNameCode=" + getFieldNameCode()
        + ", fieldUnitCode=" + getFieldUnitCode()
        + "}";
  }
}
