/*
 * Dialog callbacks for the firmware update screen. Cancel logs the cancellation and pops the back
 * stack, and back does nothing. Confirm picks one of three paths from the view model's flags and
 * the fragment's updateDisabled.
 */
package app.navigation;

import app.viewmodel.FirmwareUpdateViewModel;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.FirmwareUpdateFragment;
import com.dalbelix.kdex.managers.AlertDialogs;
import logging.AppLog;
import ui.MenuCallbacks;

public final class FirmwareUpdateCallbacks
implements MenuCallbacks {
    public final FirmwareUpdateFragment fragment;

    public FirmwareUpdateCallbacks(FirmwareUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void onCancel() {
        Object[] args = new Object[0];
        AppLog.logger.info("negativeButtonClicked: Firmware update canceled.", args);
        androidx.navigation.c_2.a(this.fragment.getActivity()).popBackStack();
    }

    @Override
    public final void onConfirm() {
        FirmwareUpdateFragment fragment = this.fragment;
        FirmwareUpdateViewModel viewModel = fragment.viewModel;
        boolean firmwareFound = viewModel.firmwareFound;
        // Checked in order: found firmware with updates disabled gets a confirm dialog routed to a
        // FirmwareUpdateDialogCallback; found firmware with an update available gets
        // showUpdateConfirmDialog; every other case, including firmware not found, starts the
        // update at once with no prompt.
        if (firmwareFound && fragment.updateDisabled) {
            AlertDialogs.showConfirmDialog(fragment.getContext(), fragment.getString(R.string.fw_update_disabled_title), fragment.getString(R.string.fw_update_disabled_message),
                    fragment.getString(R.string.action_update), fragment.getString(R.string.action_cancel), new FirmwareUpdateDialogCallback(fragment), R.style.alert_dialog_theme);
        } else if (firmwareFound && viewModel.firmwareUpdateAvailable) {
            FirmwareUpdateFragment.showUpdateConfirmDialog(fragment);
        } else {
            FirmwareUpdateFragment.startFirmwareUpdate(fragment);
        }
    }
}
