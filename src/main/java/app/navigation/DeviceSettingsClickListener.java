/*
 * Dispatches clicks on the device settings screen's rows using an integer kind fixed at
 * construction, so one listener class serves every row. Most kinds navigate to another destination
 * through the fragment's NavController, passing the device address in the arguments bundle. Others
 * toggle the extra-options area, copy an ID to the clipboard, open the bundled manual, send a
 * command to the device or show a dialog. Several kinds first check the device's feature set,
 * connection state or restricted status, and show a message or toast instead of acting. Every
 * branch reads the fragment's state at click time, so its device, viewModel, navController and
 * binding must be set before a click arrives.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.transition.TransitionManager;
import app.analytics.AnalyticsTracker;
import app.util2.HexStrings;
import app.viewmodel.ConnectionViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.DeviceSettingsFragment;
import com.dalbelix.kdex.managers.AlertDialogs;
import com.dalbelix.kdex.managers.AnalyticsBridge;

import command.BeaconCommand;
import compat.CompatHelper;
import device.DeviceConnection;
import app.camera.CameraSupport;
import commands.CommandFactory;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * Click handler for the device settings rows; {@code kind} selects the row.
 */
public final class DeviceSettingsClickListener implements View.OnClickListener
{
  /**
   * Chosen by the creator for each row. Values 0 to 17 each have their own branch. Any other
   * value, negative ones included, falls to the humidity calibration navigation in the default
   * branch.
   */
  public final int                    kind;
  public final DeviceSettingsFragment fragment;

  /**
   * Only stores both arguments; nothing is read from the fragment until onClick runs.
   */
  public DeviceSettingsClickListener(DeviceSettingsFragment fragment, int settingKind)
  {
    this.kind     = settingKind;
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    switch (kind)
    {
      case 0: {
        ConnectionViewModel viewModel = fragment.viewModel;
        // Restricted addresses get a notice. A device whose firmware can't be updated gets no response
        // at all.
        if (AnalyticsBridge.getInstance().isRestricted(viewModel.device.address))
          AlertDialogs.showMessage(fragment.getContext(), fragment.getString(R.string.removed_from_ios_watchos_text),
            fragment.getString(R.string.sorry_you_need_to_use_an_android_device_to_enjoy_this_feature));
        else if (fragment.device.firmwareUpdatable) {
          androidx.navigation.NavController navController = fragment.navController;
          // The map collects arguments for the call below. Whatever that call leaves under
          // deviceAddress is copied into the returned bundle; if it leaves nothing, the bundle
          // still gets the key with a null value. Every navigating branch below repeats this same
          // pattern.
          HashMap args = new HashMap<>();
          Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
          if (args.containsKey("deviceAddress"))
            bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
          else
            bundle.putString("deviceAddress", null);
          // Reached only for an unrestricted address whose device reports firmwareUpdatable. No
          // NavOptions are passed, so the destination's defaults apply.
          navController.navigate(R.id.action_device_settings_to_firmware_update, bundle, null);
        }
        break;
      }
      // Always opens the compass heading screen, with no feature or connection check.
      case 1: {
        androidx.navigation.NavController navController = fragment.navController;
        HashMap args = new HashMap<>();
        Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
        if (args.containsKey("deviceAddress"))
          bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
        else
          bundle.putString("deviceAddress", null);
        navController.navigate(R.id.action_device_settings_to_compass_heading, bundle, null);
        break;
      }
      case 2: {
        // Toggle the checkbox state
        boolean isCollapsed = !fragment.viewModel.expanded;
        // Animate expansion or collapse of layout row
        TransitionManager.beginDelayedTransition(fragment.binding.rootLayout, null);
        // isCollapsed is true when the area was hidden before this click. A hidden area is
        // therefore shown with the indeterminate icon, and a shown one is hidden with the blank
        // icon.
        if (isCollapsed) {
          fragment.binding.checkBoxIcon.setImageResource(R.drawable.ic_baseline_indeterminate_check_box_24);
          fragment.binding.extraOptions.setVisibility(View.VISIBLE);
        }
        else {
          fragment.binding.checkBoxIcon.setImageResource(R.drawable.ic_baseline_check_box_outline_blank_24);
          fragment.binding.extraOptions.setVisibility(View.GONE);
        }
        // The flag flips only after the views change, so the next click takes the other branch and
        // the flag stays in step with what is on screen.
        fragment.viewModel.expanded = !fragment.viewModel.expanded;
        break;
      }
      case 3: {
        // The dialog's button callbacks go to the fragment's photoResultListener; this branch
        // itself sends nothing to the device.
        AlertDialogs.showConfirmDialog(fragment.getContext(),
          fragment.getString(R.string.disable_faults_warning),
          fragment.getString(R.string.disable_faults_warning_message),
          fragment.getString(R.string.disable_faults),
          fragment.getString(R.string.action_cancel),
          fragment.photoResultListener, R.style.alert_dialog_theme);
        break;
      }
      // Always opens the manage data screen for the current device, with no feature check.
      case 4: {
        androidx.navigation.NavController navController = fragment.navController;
        HashMap args = new HashMap<>();
        Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
        if (args.containsKey("deviceAddress"))
          bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
        else
          bundle.putString("deviceAddress", null);
        navController.navigate(R.id.action_device_settings_to_manage_data, bundle, null);
        break;
      }
      // Always opens the device info screen, with no feature check.
      case 5: {
        androidx.navigation.NavController navController = fragment.navController;
        HashMap args = new HashMap<>();
        Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
        if (args.containsKey("deviceAddress"))
          bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
        else
          bundle.putString("deviceAddress", null);
        navController.navigate(R.id.action_device_settings_to_device_info, bundle, null);
        break;
      }
      case 6:
        // The device name must start with WS_ and have an even number of characters after it. For
        // example, WS_A1B2C3 gives A1B2C3. The regex then appends a colon to each pair not at the
        // end, giving A1:B2:C3.
        String ORCnetID = fragment.device.name;
        String ORCNetIDFormatted = null;
        char[] cDigits = HexStrings.hexDigits;
        // The ID follows a "WS_" prefix
        if (ORCnetID.startsWith("WS_")) {
          ORCNetIDFormatted = ORCnetID.substring(3);
          // Format an even number of hex characters as bytes separated by colons
          if (ORCNetIDFormatted.length() % 2 == 0)
            ORCNetIDFormatted = ORCNetIDFormatted.replaceAll("..(?!$)", "$0:");
          else
            ORCNetIDFormatted = null;
        }
        // Copy the formatted ID to the clipboard and show the confirm dialog
        if (ORCNetIDFormatted != null){
          // Any other name leaves ORCNetIDFormatted null, and the click does nothing. The text is
          // copied, with an empty clip label, before the dialog appears, so it stays on the
          // clipboard even if the user cancels.
          ClipboardManager cb = (ClipboardManager) fragment.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
          cb.setPrimaryClip(ClipData.newPlainText("", ORCNetIDFormatted));
          // UrlOpener receives the formatted ID; -1 is passed where the other confirm dialog
          // passes a style resource.
          AlertDialogs.showConfirmDialog(fragment.getContext(), fragment.getString(R.string.open_ORCnet_url_message_title),
            fragment.getString(R.string.open_ORCnet_url_message),
            fragment.getString(R.string.action_open),
            fragment.getString(R.string.action_cancel),
            new UrlOpener(fragment,  ORCNetIDFormatted), -1 );}
        break;
      // A device without the AltitudeBaroRef feature gets the insufficient-firmware message
      // instead of navigation.
      case 7:
        // Only offered when the firmware supports AltitudeBaroRef
        if (fragment.viewModel.device.features.has("AltitudeBaroRef")) {
          androidx.navigation.NavController navController = fragment.navController;
          HashMap args = new HashMap<>();
          Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
          if (args.containsKey("deviceAddress"))
            bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
          else
            bundle.putString("deviceAddress", null);
          navController.navigate(R.id.action_view_altitude_calibration, bundle, null);
        }
        else
          AlertDialogs.showMessage(fragment.getContext(), fragment.getString(R.string.insufficient_firmware),
            fragment.getString(R.string.update_firmware_to_read_the_firmware_release_date));
        break;
      case 8: {
        // The manual's file name comes from the device's app settings. The asset is copied into
        // the cache so it can be exposed through a content URI.
        String manual = fragment.device.appSettings.getDeviceInfo().getDeviceManual().getFileName();
        File pdf = null;
        try { pdf = CompatHelper.copyAssetToCache(fragment.getContext(), manual);
          if (pdf != null) {
            // The authority is the package name plus .fileprovider. The read-permission flag lets
            // the receiving viewer open that URI.
            Uri path = FileProvider.getUriForFile(fragment.getContext(), fragment.getContext().getPackageName() + ".fileprovider", pdf);
            Intent pdfIntent = new Intent();
            pdfIntent.setAction(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(path, "application/pdf");
            pdfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // If no activity handles PDFs, startActivity throws ActivityNotFoundException and a
            // long toast is shown. If the copy returns null, nothing opens and no toast appears.
            fragment.startActivity(pdfIntent);
          }
        } catch (ActivityNotFoundException e) {
          Toast.makeText(fragment.getActivity(), "No PDF Viewer Installed", Toast.LENGTH_LONG).show();
        }
        // Logged on every click of this row, whether or not the copy succeeded or a viewer opened.
        AnalyticsTracker.getInstance(fragment.getContext()).logSimpleEvent("device_settings_user_manual");
        break;
      }
      case 9: {
        if (fragment.viewModel.device.features.has("BeaconMode")) {
          DeviceConnection conn = fragment.viewModel.device;
          // Build and send the command that turns beacon mode on.
          BeaconCommand command = CommandFactory.createCommand(125, 1, "Commands",
            conn.w2UUIDSet);
          // A null command is skipped without notice, but the beacon dialog and the analytics
          // event still follow. The failure text is passed to sendCommand along with the bytes and
          // the command's service and characteristic UUIDs.
          if (command != null)
            conn.sendCommand(command.toBytes(), (UUID) command.serviceUuid, (UUID) command.characteristicUuid,
              "Failed sending Activate Beacon Mode");
          // Let the user know about beacon mode
          AlertDialogs.showMessageDialog(fragment.getContext(), fragment.getString(R.string.beacon_mode_title),
            fragment.getString(R.string.beacon_mode_details), fragment.getString(R.string.action_got_it), null);
          AnalyticsTracker.getInstance(fragment.getContext()).logSimpleEvent("beacon_mode");
        }
        else
          AlertDialogs.showMessage(fragment.getContext(), fragment.getString(R.string.insufficient_firmware),
            fragment.getString(R.string.update_firmware_to_read_the_firmware_release_date));
        break;
      }
      case 10:
      {
        // Only offered when the firmware supports WsDiagnostics
        if (fragment.viewModel.device.features.has("WsDiagnostics")) {
          androidx.navigation.NavController navController = fragment.navController;
          HashMap args = new HashMap<>();
          Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
          if (args.containsKey("deviceAddress"))
            bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
          else
            bundle.putString("deviceAddress", null);
          navController.navigate(R.id.action_view_ws_diagnostics_log, bundle, null);
        }
        else
          AlertDialogs.showMessage(fragment.getContext(), fragment.getString(R.string.insufficient_firmware),
            fragment.getString(R.string.update_firmware_to_read_the_firmware_release_date));
        break;
      }
      case 11:
        // The rename screen opens only while the device is connected; otherwise a short toast
        // appears and nothing navigates.
        if (fragment.device.connected) {
          androidx.navigation.NavController navController = fragment.navController;
          HashMap args = new HashMap<>();
          Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
          if (args.containsKey("deviceAddress"))
            bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
          else
            bundle.putString("deviceAddress", null);
          navController.navigate(R.id.action_device_settings_to_rename, bundle, null);
        }
        else
          Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_alerts_management_yet), Toast.LENGTH_SHORT).show();
        break;
      case 12: {
        androidx.navigation.NavController navController = fragment.navController;
        HashMap args = new HashMap<>();
        Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
        if (args.containsKey("deviceAddress"))
          bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
        else
          bundle.putString("deviceAddress", null);
        navController.navigate(R.id.action_device_settings_to_compass_calibration, bundle, null);
        break;
      }
      case 13:
      {
        DeviceConnection conn = fragment.viewModel.device;
        // Either the cell or the Wi-Fi parameters feature is enough to open the network parameters
        // screen.
        if(conn.features.has("CellParameters") || conn.features.has("WifiParameters")) {
          androidx.navigation.NavController navController = fragment.navController;
          HashMap args = new HashMap<>();
          Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
          if (args.containsKey("deviceAddress"))
            bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
          else
            bundle.putString("deviceAddress", null);
          navController.navigate(R.id.action_view_network_params, bundle, null);
        }
        else
          AlertDialogs.showMessage(fragment.getContext(), fragment.getString(R.string.insufficient_firmware),
            fragment.getString(R.string.update_firmware_to_read_the_firmware_release_date));
        break;
      }
      case 14: {
        androidx.navigation.NavController navController = fragment.navController;
        HashMap args = new HashMap<>();
        // Unlike the other branches, the address here comes from the view model's device rather
        // than the fragment's device.
        Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.viewModel.device.address, navController);
        if (args.containsKey("deviceAddress"))
          bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
        else
          bundle.putString("deviceAddress", null);
        navController.navigate(R.id.action_view_firmware_update_details, bundle, null);
        break;
      }
      case 15:
        // Leaves the settings screen; no arguments are built.
        fragment.navController.popBackStack();
        break;
      case 16:
        // Needs the device's alert settings
        if (fragment.device.connected) {
          // The manage_alerts event is logged only when navigation actually happens, not when the
          // toast is shown.
          fragment.analytics.logSimpleEvent("manage_alerts");
          androidx.navigation.NavController navController = fragment.navController;
          HashMap args = new HashMap<>();
          Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
          if (args.containsKey("deviceAddress"))
            bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
          else
            bundle.putString("deviceAddress", null);
          navController.navigate(R.id.action_view_alert_management, bundle, null);
        }
        else
          Toast.makeText(fragment.getActivity(), fragment.getString(R.string.no_alerts_management_yet), Toast.LENGTH_SHORT).show();
        break;
      case 17:
      {
        // Restricted devices and old firmware get a notice instead of the guidelines
        String title;
        String detail;
        Context context;
        // There are three outcomes. With the feature and an unrestricted address, the screen
        // navigates and leaves the switch early. With the feature but a restricted address, the
        // restriction notice is shown. Without the feature, the insufficient-firmware message is
        // shown.
        if (fragment.viewModel.device.features.has("WbgtGuidelines")) {
          if (!AnalyticsBridge.getInstance().isRestricted(fragment.device.address)) {
            androidx.navigation.NavController navController = fragment.navController;
            HashMap args = new HashMap<>();
            Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
            if (args.containsKey("deviceAddress"))
              bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
            else
              bundle.putString("deviceAddress", null);
            navController.navigate(R.id.action_view_wbgt_guidelines, bundle, null);
            // This break exits the switch, so the shared dialog below runs only for the two notice
            // cases, both of which assign context, title and detail.
            break;
          }
          context = fragment.getContext();
          title   = fragment.getString(R.string.removed_from_ios_watchos_text);
          detail  = fragment.getString(R.string.sorry_you_need_to_use_an_android_device_to_enjoy_this_feature);
        }
        else {
          context = fragment.getContext();
          title   = fragment.getString(R.string.insufficient_firmware);
          detail  = fragment.getString(R.string.update_firmware_to_read_the_firmware_release_date);
        }
        // Display the custom modal
        AlertDialogs.showMessage(context, title, detail);
        break;
      }
      // Catches every kind not listed above and always opens humidity calibration.
      default: {
        androidx.navigation.NavController navController = fragment.navController;
        HashMap args = new HashMap<>();
        Bundle bundle = CameraSupport.putAndCreateBundle(args, "deviceAddress", fragment.device.address, navController);
        if (args.containsKey("deviceAddress"))
          bundle.putString("deviceAddress", (String) args.get("deviceAddress"));
        else
          bundle.putString("deviceAddress", null);
        navController.navigate(R.id.action_device_settings_to_humidity_calibration, bundle, null);
        break;
      }
    }
  }
}
