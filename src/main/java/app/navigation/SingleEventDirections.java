/*
 * Builds the navigation action to the capture view: the device address, one timestamp, and
 * setupModeEnabled fixed at false. getArguments and getBundle return copies of the stored Bundle,
 * and getCode returns the action id.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

/**
 * Opens the capture view of a single-capture calendar event: deviceAddress and timestamp, with
 * setup mode off.
 */
public final class SingleEventDirections implements NavDirections, BundleProvider {
  private final Bundle arguments = new Bundle();

  public SingleEventDirections(String deviceAddress, long timestamp) {
    // Only the address can be null, and this throws before any argument is put.
    if (deviceAddress == null) {
      throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
    }
    arguments.putString("deviceAddress", deviceAddress);
    arguments.putLong("timestamp", timestamp);
    // Fixed here rather than passed in, so the capture view always opens with setup mode off.
    arguments.putBoolean("setupModeEnabled", false);
  }

  @Override
  public int getActionId() {
    return R.id.toCaptureView;
  }

  @Override
  @NonNull
  public Bundle getArguments() {
    // A fresh copy per call, so NavController or other callers cannot change the stored arguments.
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
    return "SingleEventDirections(actionId=" + getActionId() + ")" + arguments;
  }
}
