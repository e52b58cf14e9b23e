/*
 * Gives typed access to a device's data and settings screen. bind searches the given root for 35
 * child ids in a fixed order. If every one is found, it calls the constructor with the root and
 * those views; otherwise it throws at the first absent id. The constructor assigns its 36
 * arguments one for one to fields of the same names, and getRoot returns the root. bind works on a
 * root the caller has already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.ToggleMenuItem;

/**
 * View binding for layout settings: a device's data and settings screen (header, connection,
 * sync and log settings, and one row per device setting or action).
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * ambientToggle and rootToggle come from manage_data_ambient_toggle and manage_data_root_toggle;
   * both are ToggleMenuItem rows, unlike the two platform Switch fields that follow.
   */
  @NonNull
  public final ToggleMenuItem ambientToggle;

  @NonNull
  public final ToggleMenuItem rootToggle;

  /**
   * wrapLogSwitch and chargingSwitch are android.widget.Switch views, so their state is read with
   * isChecked directly on these fields.
   */
  @NonNull
  public final Switch wrapLogSwitch;

  @NonNull
  public final Switch chargingSwitch;

  /** The log interval; its settings_button opens the picker. */
  @NonNull
  public final DoubleTextView logIntervalView;

  /** The sync rate; its settings_button opens the picker. */
  @NonNull
  public final DoubleTextView syncRateView;

  /**
   * The four ImageView fields come from ids ending in battery_icon, connection_icon, signal_icon
   * and device_image, in the same order as the lookups in bind.
   */
  @NonNull
  public final ImageView batteryIconView;

  @NonNull
  public final ImageView connectionIconView;

  @NonNull
  public final ImageView signalIconView;

  @NonNull
  public final ImageView deviceImageView;

  /**
   * Each text field comes from the id with the same stem; for example, associateErrorText comes
   * from manage_data_associate_error_text.
   */
  @NonNull
  public final TextView associateErrorText;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView lastSeenText;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button clearLogsButton;

  @NonNull
  public final Button locationButton;

  /**
   * removeDeviceButton comes from manage_data_remove_button, so search the layout by that id
   * rather than by the field name.
   */
  @NonNull
  public final Button removeDeviceButton;

  @NonNull
  public final Button startLogButton;

  /**
   * loadingView, locationProgress and syncProgressView come from manage_data_loading,
   * manage_data_location_progress and manage_data_sync_progress.
   */
  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ProgressBar locationProgress;

  @NonNull
  public final ProgressBar syncProgressView;

  /**
   * The row fields are typed as plain View, so any view type under their ids passes bind; showing
   * or hiding a row works directly, but anything type-specific needs a cast.
   */
  @NonNull
  public final View batteryRow;

  @NonNull
  public final View chargingRow;

  @NonNull
  public final View clearLogsRow;

  @NonNull
  public final View locationRow;

  @NonNull
  public final View muteRow;

  @NonNull
  public final View removeRow;

  @NonNull
  public final View resetRow;

  @NonNull
  public final View rootRow;

  @NonNull
  public final View signalRow;

  /**
   * syncSection is the last plain View field and is found at manage_data_sync_section.
   */
  @NonNull
  public final View syncSection;

  /** Shown only when the device model has the feature. */
  @NonNull
  public final LinearLayoutCompat linearLayout;

  /**
   * Thirty-six arguments in field order, several sharing a type: swapping two TextView or View
   * arguments compiles but binds the wrong view, which calling bind avoids.
   */
  public SettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull ToggleMenuItem ambientToggle,
      @NonNull ToggleMenuItem rootToggle,
      @NonNull Switch wrapLogSwitch,
      @NonNull Switch chargingSwitch,
      @NonNull DoubleTextView logIntervalView,
      @NonNull DoubleTextView syncRateView,
      @NonNull ImageView batteryIconView,
      @NonNull ImageView connectionIconView,
      @NonNull ImageView signalIconView,
      @NonNull ImageView deviceImageView,
      @NonNull TextView associateErrorText,
      @NonNull TextView bodyText,
      @NonNull TextView lastSeenText,
      @NonNull TextView percentText,
      @NonNull TextView subtitleText,
      @NonNull TextView titleText,
      @NonNull Button clearLogsButton,
      @NonNull Button locationButton,
      @NonNull Button removeDeviceButton,
      @NonNull Button startLogButton,
      @NonNull ProgressBar loadingView,
      @NonNull ProgressBar locationProgress,
      @NonNull ProgressBar syncProgressView,
      @NonNull View batteryRow,
      @NonNull View chargingRow,
      @NonNull View clearLogsRow,
      @NonNull View locationRow,
      @NonNull View muteRow,
      @NonNull View removeRow,
      @NonNull View resetRow,
      @NonNull View rootRow,
      @NonNull View signalRow,
      @NonNull View syncSection,
      @NonNull LinearLayoutCompat linearLayout) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ambientToggle = ambientToggle;
    this.rootToggle = rootToggle;
    this.wrapLogSwitch = wrapLogSwitch;
    this.chargingSwitch = chargingSwitch;
    this.logIntervalView = logIntervalView;
    this.syncRateView = syncRateView;
    this.batteryIconView = batteryIconView;
    this.connectionIconView = connectionIconView;
    this.signalIconView = signalIconView;
    this.deviceImageView = deviceImageView;
    this.associateErrorText = associateErrorText;
    this.bodyText = bodyText;
    this.lastSeenText = lastSeenText;
    this.percentText = percentText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.clearLogsButton = clearLogsButton;
    this.locationButton = locationButton;
    this.removeDeviceButton = removeDeviceButton;
    this.startLogButton = startLogButton;
    this.loadingView = loadingView;
    this.locationProgress = locationProgress;
    this.syncProgressView = syncProgressView;
    this.batteryRow = batteryRow;
    this.chargingRow = chargingRow;
    this.clearLogsRow = clearLogsRow;
    this.locationRow = locationRow;
    this.muteRow = muteRow;
    this.removeRow = removeRow;
    this.resetRow = resetRow;
    this.rootRow = rootRow;
    this.signalRow = signalRow;
    this.syncSection = syncSection;
    this.linearLayout = linearLayout;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, the same object bind received.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that the code after the block can still read
    // which lookup failed.
    int id;
    // Each break leaves the block at once with id set to the failed lookup, skipping every later
    // one; only a full pass reaches the return, so the throw below runs only for an absent view.
    missingId: {
      id = R.id.manage_data_toolbar;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view of another type under this id throws ClassCastException here instead of the
      // missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.manage_data_ambient_toggle;
      ToggleMenuItem ambientToggle = ViewBindings.findChildViewById(rootView, id);
      if (ambientToggle == null) {
        break missingId;
      }

      id = R.id.manage_data_root_toggle;
      ToggleMenuItem rootToggle = ViewBindings.findChildViewById(rootView, id);
      if (rootToggle == null) {
        break missingId;
      }

      id = R.id.manage_data_wrap_log_switch;
      Switch wrapLogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (wrapLogSwitch == null) {
        break missingId;
      }

      id = R.id.manage_data_charging_switch;
      Switch chargingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (chargingSwitch == null) {
        break missingId;
      }

      // Only the DoubleTextView row itself is bound; children inside it are reached through the
      // row, not through this binding.
      id = R.id.manage_data_log_interval;
      DoubleTextView logIntervalView = ViewBindings.findChildViewById(rootView, id);
      if (logIntervalView == null) {
        break missingId;
      }

      id = R.id.manage_data_sync_rate;
      DoubleTextView syncRateView = ViewBindings.findChildViewById(rootView, id);
      if (syncRateView == null) {
        break missingId;
      }

      // From here the lookups follow field order: four icons, six texts, four buttons, three
      // progress bars, ten plain views and the feature section.
      id = R.id.manage_data_battery_icon;
      ImageView batteryIconView = ViewBindings.findChildViewById(rootView, id);
      if (batteryIconView == null) {
        break missingId;
      }

      id = R.id.manage_data_connection_icon;
      ImageView connectionIconView = ViewBindings.findChildViewById(rootView, id);
      if (connectionIconView == null) {
        break missingId;
      }

      id = R.id.manage_data_signal_icon;
      ImageView signalIconView = ViewBindings.findChildViewById(rootView, id);
      if (signalIconView == null) {
        break missingId;
      }

      id = R.id.manage_data_device_image;
      ImageView deviceImageView = ViewBindings.findChildViewById(rootView, id);
      if (deviceImageView == null) {
        break missingId;
      }

      id = R.id.manage_data_associate_error_text;
      TextView associateErrorText = ViewBindings.findChildViewById(rootView, id);
      if (associateErrorText == null) {
        break missingId;
      }

      id = R.id.manage_data_body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.manage_data_last_seen_text;
      TextView lastSeenText = ViewBindings.findChildViewById(rootView, id);
      if (lastSeenText == null) {
        break missingId;
      }

      id = R.id.manage_data_percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.manage_data_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.manage_data_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.manage_data_clear_logs_button;
      Button clearLogsButton = ViewBindings.findChildViewById(rootView, id);
      if (clearLogsButton == null) {
        break missingId;
      }

      id = R.id.manage_data_location_button;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.manage_data_remove_button;
      Button removeDeviceButton = ViewBindings.findChildViewById(rootView, id);
      if (removeDeviceButton == null) {
        break missingId;
      }

      id = R.id.manage_data_start_log_button;
      Button startLogButton = ViewBindings.findChildViewById(rootView, id);
      if (startLogButton == null) {
        break missingId;
      }

      id = R.id.manage_data_loading;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.manage_data_location_progress;
      ProgressBar locationProgress = ViewBindings.findChildViewById(rootView, id);
      if (locationProgress == null) {
        break missingId;
      }

      id = R.id.manage_data_sync_progress;
      ProgressBar syncProgressView = ViewBindings.findChildViewById(rootView, id);
      if (syncProgressView == null) {
        break missingId;
      }

      id = R.id.manage_data_battery_row;
      View batteryRow = ViewBindings.findChildViewById(rootView, id);
      if (batteryRow == null) {
        break missingId;
      }

      id = R.id.manage_data_charging_row;
      View chargingRow = ViewBindings.findChildViewById(rootView, id);
      if (chargingRow == null) {
        break missingId;
      }

      id = R.id.manage_data_clear_logs_row;
      View clearLogsRow = ViewBindings.findChildViewById(rootView, id);
      if (clearLogsRow == null) {
        break missingId;
      }

      id = R.id.manage_data_location_row;
      View locationRow = ViewBindings.findChildViewById(rootView, id);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.manage_data_mute_row;
      View muteRow = ViewBindings.findChildViewById(rootView, id);
      if (muteRow == null) {
        break missingId;
      }

      id = R.id.manage_data_remove_row;
      View removeRow = ViewBindings.findChildViewById(rootView, id);
      if (removeRow == null) {
        break missingId;
      }

      id = R.id.manage_data_reset_row;
      View resetRow = ViewBindings.findChildViewById(rootView, id);
      if (resetRow == null) {
        break missingId;
      }

      id = R.id.manage_data_root_row;
      View rootRow = ViewBindings.findChildViewById(rootView, id);
      if (rootRow == null) {
        break missingId;
      }

      id = R.id.manage_data_signal_row;
      View signalRow = ViewBindings.findChildViewById(rootView, id);
      if (signalRow == null) {
        break missingId;
      }

      id = R.id.manage_data_sync_section;
      View syncSection = ViewBindings.findChildViewById(rootView, id);
      if (syncSection == null) {
        break missingId;
      }

      // The feature section is the last lookup and the only one typed LinearLayoutCompat; a view
      // of another type with this id fails the cast at assignment.
      id = R.id.manage_data_feature_section;
      LinearLayoutCompat linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root that is not a
      // ConstraintLayout throws ClassCastException even when all ids exist.
      return new SettingsBinding((ConstraintLayout) rootView, toolbar, ambientToggle,
          rootToggle, wrapLogSwitch, chargingSwitch, logIntervalView, syncRateView,
          batteryIconView, connectionIconView, signalIconView, deviceImageView,
          associateErrorText, bodyText, lastSeenText, percentText, subtitleText, titleText,
          clearLogsButton, locationButton, removeDeviceButton, startLogButton, loadingView,
          locationProgress, syncProgressView, batteryRow, chargingRow, clearLogsRow,
          locationRow, muteRow, removeRow, resetRow, rootRow, signalRow, syncSection,
          linearLayout);
    }
    // For a failed lookup of manage_data_sync_rate, for example, the message ends in
    // id/manage_data_sync_rate, naming the row the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
