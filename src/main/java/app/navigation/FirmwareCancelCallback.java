/*
 * Dialog answers for a firmware update prompt: positive starts the update through
 * FirmwareUpdateFragment, negative logs the cancel and navigates up from the fragment's activity,
 * and neutral does nothing.
 */
package app.navigation;

import com.dalbelix.kdex.fragment.FirmwareUpdateFragment;
import logging.AppLog;
import ui.DialogCallback;

public final class FirmwareCancelCallback implements DialogCallback {

    public final FirmwareUpdateFragment fragment;

    public FirmwareCancelCallback(FirmwareUpdateFragment fragment) {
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
        FirmwareUpdateFragment.startFirmwareUpdate(fragment);
    }
}
