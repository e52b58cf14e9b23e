/*
 * Builds the navigation action to the log view with four arguments. getArguments and getBundle
 * both return copies, so callers cannot change the stored arguments, and getCode returns the
 * action id.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

/**
 * Opens the log view of a logged calendar entry: deviceAddress, timestamp, endTime and isDaily.
 */
public final class EntryEventDirections implements NavDirections, BundleProvider {
  private final Bundle arguments = new Bundle();

  public EntryEventDirections(String deviceAddress, long timestamp, long endTime, boolean isDaily) {
    // Only deviceAddress can be null here, and the check throws before any argument is stored.
    if (deviceAddress == null) {
      throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
    }
    arguments.putString("deviceAddress", deviceAddress);
    arguments.putLong("timestamp", timestamp);
    arguments.putLong("endTime", endTime);
    arguments.putBoolean("isDaily", isDaily);
  }

  @Override
  public int getActionId() {
    return R.id.action_historyToLogview;
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    // Returns a new Bundle on each call, so editing the result leaves arguments as they were
    // built.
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
    // Bundle's own toString appends the argument keys and values after the action id.
    return "EntryEventDirections(actionId=" + getActionId() + ")" + arguments;
  }
}
