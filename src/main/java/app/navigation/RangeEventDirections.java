/*
 * Builds the navigation action to the session view: the device address, both ends of the range,
 * and setupModeEnabled fixed at false. Each getArguments or getBundle call returns a fresh copy of
 * the stored Bundle, and getCode repeats the action id.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

/**
 * Opens the session view of a calendar event that spans a time range: deviceAddress, startTime
 * and endTime, with setup mode off.
 */
public final class RangeEventDirections implements NavDirections, BundleProvider {
  private final Bundle arguments = new Bundle();

  public RangeEventDirections(String deviceAddress, long startTime, long endTime) {
    // Throws before storing anything. startTime and endTime are not compared, so any pair is
    // passed on as given.
    if (deviceAddress == null) {
      throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
    }
    arguments.putString("deviceAddress", deviceAddress);
    arguments.putLong("startTime", startTime);
    arguments.putLong("endTime", endTime);
    // setupModeEnabled is not a constructor parameter, so this action always opens the view with
    // it false.
    arguments.putBoolean("setupModeEnabled", false);
  }

  @Override
  public int getActionId() {
    return R.id.action_historyToSessionView;
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    // A copy, so the caller's edits never reach the stored arguments.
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
    return "RangeEventDirections(actionId=" + getActionId() + ")" + arguments;
  }
}
