/*
 * Reads the log list screen's single int argument, dataType, from a Bundle into a map keyed by
 * argument name. It exposes that argument through getDataType, which equals, hashCode and toString
 * use.
 */
package app.navigation;

import android.os.Bundle;
import com.dalbelix.kdex.R;

import com.google.android.libraries.places.internal.b_2;

import java.util.HashMap;

public final class LogListArgs {
  public final HashMap values = new HashMap();

  public LogListArgs() {
  }

  /**
   * dataType is optional. When the check fails, the fixed constant R.string.data_log_label is stored instead of
   * throwing, so getDataType never unboxes null after fromBundle.
   */
  public static LogListArgs fromBundle(Bundle bundle) {
    LogListArgs __result = new LogListArgs();
    if (b_2.v(bundle, "dataType", LogListArgs.class)) {
      int dataType;
      dataType = bundle.getInt("dataType");
      __result.values.put("dataType", dataType);
    } else {
      __result.values.put("dataType", R.string.data_log_label);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public int getDataType() {
    return (int) values.get("dataType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LogListArgs that = (LogListArgs) object;
    // Key presence is compared before the value, so an instance built with the constructor, whose
    // map is empty, never equals one filled by fromBundle.
    if (values.containsKey("dataType") != that.values.containsKey("dataType")) {
      return false;
    }
    if (getDataType() != that.getDataType()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // The int itself is the only value mixed in. For example, dataType 7 gives 31 * 1 + 7 = 38.
    result = 31 * result + getDataType();
    return result;
  }

  @Override
  public String toString() {
    // The label printed here is LogListFragmentArgs, not the class name.
    return "LogListFragmentArgs{"
        + "dataType=" + getDataType()
        + "}";
  }
}
