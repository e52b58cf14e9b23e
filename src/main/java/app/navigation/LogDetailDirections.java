package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

import org.threeten.bp.LocalDateTime;

/**
 * Opens the entries of one log (LogListFragment2, in the same log_detail_nav graph): the device
 * name, the log's start and end time and the entry's index range.
 */
public final class LogDetailDirections implements NavDirections, BundleProvider {
  private final Bundle arguments = new Bundle();

  public LogDetailDirections(String deviceName, LocalDateTime startTime, LocalDateTime endTime,
      int startIndex, int endIndex) {
    if (deviceName == null) {
      throw new IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.");
    }
    if (startTime == null) {
      throw new IllegalArgumentException("Argument \"startTime\" is marked as non-null but was passed a null value.");
    }
    if (endTime == null) {
      throw new IllegalArgumentException("Argument \"endTime\" is marked as non-null but was passed a null value.");
    }
    arguments.putString("deviceName", deviceName);
    arguments.putSerializable("startTime", startTime);
    arguments.putSerializable("endTime", endTime);
    arguments.putInt("startIndex", startIndex);
    arguments.putInt("endIndex", endIndex);
  }

  @Override
  public int getActionId() {
    return R.id.action_log_history_to_log_list;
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
    return "LogDetailDirections(actionId=" + getActionId() + ")" + arguments;
  }
}
