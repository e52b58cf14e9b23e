/*
 * Dialog answers for the firmware screen: negative logs and navigates up, neutral does nothing,
 * and positive either asks for a further confirmation or starts the update directly, depending on
 * two view model flags.
 */
package app.navigation;

import com.dalbelix.kdex.fragment.FirmwareUpdateFragment;
import app.viewmodel.FirmwareUpdateViewModel;
import logging.AppLog;
import ui.DialogCallback;

public final class FirmwareUpdateDialogCallback implements DialogCallback {

    public final FirmwareUpdateFragment fragment;

    public FirmwareUpdateDialogCallback(FirmwareUpdateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNeutral() {}

    @Override
    public final void onNegative() {
        Object[] args = new Object[0];
        AppLog.logger.log("negativeButtonClicked: Firmware update canceled.", args);
        androidx.navigation.c_2.a(fragment.getActivity()).navigateUp();
    }

    @Override
    public final void onPositive() {
        FirmwareUpdateFragment f = fragment;
        FirmwareUpdateViewModel vm = f.viewModel;
        // The extra confirmation appears only when firmware was found and an update is available.
        // If either flag is false, the update starts at once.
        if (vm.firmwareFound && vm.firmwareUpdateAvailable) {
            FirmwareUpdateFragment.showUpdateConfirmDialog(f);
        } else {
            FirmwareUpdateFragment.startFirmwareUpdate(f);
        }
    }
}
