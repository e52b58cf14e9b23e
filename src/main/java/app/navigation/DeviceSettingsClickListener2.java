/*
 * Handles a tap on the device settings status view. It first makes the view unclickable. If the
 * device is connected, it asks for confirmation. Otherwise it starts connecting when the host
 * activity reports scan permission, and it makes the view clickable again only when it cannot
 * connect.
 */
package app.navigation;

import android.view.View;

import com.dalbelix.kdex.activity.MainActivity;
import com.dalbelix.kdex.fragment.DeviceSettingsFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

import app.ble.ScanPermissionHost;
import app.camera2.ContextHolder;
import app.connection.ConnectionState;
import com.dalbelix.kdex.R;

public final class DeviceSettingsClickListener2 implements View.OnClickListener {
    public final DeviceSettingsFragment fragment;

    public DeviceSettingsClickListener2(DeviceSettingsFragment deviceSettingsFragment) {
        this.fragment = deviceSettingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        DeviceSettingsFragment deviceSettingsFragment = this.fragment;
        // Clicks are turned off before any branch runs, so a second tap cannot start a second
        // dialog or connect attempt while this one is handled.
        deviceSettingsFragment.progressBinding.rootView.setClickable(false);
        // When already connected, a yes/no dialog is shown and the view stays unclickable here;
        // what follows depends on the ContextHolder callback passed to the dialog.
        if (deviceSettingsFragment.device.connected) {
            AlertDialogs.showConfirmDialog(deviceSettingsFragment.getContext(), deviceSettingsFragment.getString(R.string.pending_changes_title), deviceSettingsFragment.getString(R.string.pending_changes_message),
                    deviceSettingsFragment.getString(R.string.action_yes), deviceSettingsFragment.getString(R.string.action_no), new ContextHolder(this, 12), R.style.alert_dialog_theme);
            return;
        }
        if (deviceSettingsFragment.getActivity() instanceof ScanPermissionHost) {
            // The host is cast to MainActivity, so any other ScanPermissionHost implementer would
            // throw ClassCastException here.
            if (((MainActivity) ((ScanPermissionHost) deviceSettingsFragment.getActivity())).hasScanPermission()) {
                deviceSettingsFragment.progressBinding.rootView.setClickable(false);
                deviceSettingsFragment.viewModel.connectionState.j(ConnectionState.CONNECTING);
                deviceSettingsFragment.device.connect();
                return;
            }
        }
        // Reached when the host is not a ScanPermissionHost or lacks scan permission, so the user
        // can tap again.
        deviceSettingsFragment.progressBinding.rootView.setClickable(true);
    }
}
