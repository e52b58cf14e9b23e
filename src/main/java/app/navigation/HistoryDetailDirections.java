package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

/**
 * Opens the readings of one history entry (ReadingListFragment, in the same history_detail_nav
 * graph): the device name, the timestamp and the entry's index range.
 */
public final class HistoryDetailDirections implements NavDirections, BundleProvider {
  private final Bundle arguments = new Bundle();

  public HistoryDetailDirections(String deviceName, long timestamp, int startIndex, int endIndex) {
    if (deviceName == null) {
      throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
    }
    arguments.putString("deviceName", deviceName);
    arguments.putLong("timestamp", timestamp);
    arguments.putInt("startIndex", startIndex);
    arguments.putInt("endIndex", endIndex);
  }

  @Override
  public int getActionId() {
    return R.id.action_history_to_reading_list;
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    return new Bundle(arguments);
  }

  @Override
  public Bundle getBundle() {
    return getArguments();
  }

  @Override
  public int getCode() {
    return getActionId();
  }

  @Override
  public String toString() {
    return "HistoryDetailDirections(actionId=" + getActionId() + ")" + arguments;
  }
}
