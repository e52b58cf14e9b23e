/*
 * Writes firmware update state into the FirmwareUpdateFragment's views, and field picks which
 * stream it serves. 0 sets the status text, 1 the version text, 2 the progress percentage and bar,
 * and any other value handles completion. A true completion value makes it read the view model's
 * flags to build a title and message and show them in a dialog. It then passes a success or
 * failure line naming the device to c_2.c.
 */
package app.navigation;

import androidx.lifecycle.Observer;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.FirmwareUpdateFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

public final class FirmwareStatusObserver implements Observer {

    public final int field;
    public final FirmwareUpdateFragment fragment;

    public FirmwareStatusObserver(FirmwareUpdateFragment fragment, int field) {
        this.field = field;
        this.fragment = fragment;
    }

    @Override public final void onChanged(Object value) {
        switch (field) {
            case 0: {
                String text = (String) value;
                fragment.binding.statusText.setText(text);
                return;
            }
            case 1: {
                String text = (String) value;
                fragment.binding.versionText.setText(text);
                return;
            }
            case 2: {
                Integer progress = (Integer) value;
                FirmwareUpdateFragment f = fragment;
                // The same Integer feeds both views; the text is the plain number string, e.g. 42
                // gives "42".
                f.binding.percentText.setText(progress.toString());
                f.binding.progressBar.setProgress(progress);
                return;
            }
            default: {
                Boolean done = (Boolean) value;
                // Only a true value shows the result dialog; false is ignored.
                if (done) {
                    FirmwareUpdateFragment f = fragment;
                    boolean succeeded = f.viewModel.updateSucceeded;
                    boolean appUpdate = f.viewModel.mainFirmwareUpdate;

                    String title;
                    if (succeeded) {
                        // Both title and message depend on success, and mainFirmwareUpdate picks
                        // between two sets of strings.
                        title = f.getString(appUpdate ? R.string.app_update_title_success : R.string.fw_status_title_success);
                    } else {
                        title = f.getString(appUpdate ? R.string.fw_download_failed_title : R.string.fw_status_title_failed);
                    }

                    String message;
                    if (!succeeded) {
                        message = f.getString(R.string.fw_status_message_failed);
                    } else if (appUpdate) {
                        message = f.getString(R.string.fw_status_message_app_done);
                    } else {
                        // For a successful device firmware update the restarting message is used
                        // only when the view model is both busy and has firmwareFound. For
                        // example, busy false gives the done message whatever firmwareFound holds.
                        int resId = (!f.viewModel.busy || !f.viewModel.firmwareFound)
                                ? R.string.fw_status_message_done
                                : R.string.fw_status_message_restarting;
                        message = f.getString(resId);
                    }

                    AlertDialogs.showMessage(f.getContext(), title, message);

                    // The log line is chosen by the same success flag as the dialog, so both
                    // always agree.
                    if (succeeded) {
                        com.bumptech.glide.c_2.c("Firmware update success for device: " + f.device.name);
                    } else {
                        com.bumptech.glide.c_2.c("Firmware update failed for device: " + f.device.name);
                    }
                }
                return;
            }
        }
    }
}
