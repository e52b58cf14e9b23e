/*
 * Handles clicks on the compass calibration screen, with the constructor's int choosing the
 * action. 0 and any unlisted value pop the back stack, 1 starts a calibration, and 2 shows a help
 * dialog. Each listener holds the fragment it acts on and reads that fragment's view model
 * directly.
 */
package app.navigation;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.c_2;

import com.dalbelix.kdex.fragment.CompassCalibrationFragment;
import com.dalbelix.kdex.managers.AlertDialogs;
import app.viewmodel.CompassCalViewModel;
import app.calibration.CompassCalibrationState;
import com.dalbelix.kdex.R;
import logging.AppLog;

public final class CompassCalibrationClickListener implements View.OnClickListener {
    public final int kind;
    public final CompassCalibrationFragment fragment;

    public CompassCalibrationClickListener(CompassCalibrationFragment compassCalibrationFragment, int i) {
        this.kind = i;
        this.fragment = compassCalibrationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CompassCalibrationFragment compassCalibrationFragment = this.fragment;
        switch (this.kind) {
            case 0:
                c_2.a(compassCalibrationFragment.getActivity()).popBackStack();
                return;
            case 1:
                // Starting calibration sets the state to IN_PROGRESS first and then sends exactly
                // one command, chosen by the view model's flags. If NkPEX is not ready it enables
                // NkPEX; otherwise, if the view model is not streaming, it starts the system-event
                // stream; otherwise it goes to the compass calibration screen.
                CompassCalViewModel compassCalViewModel = compassCalibrationFragment.viewModel;
                compassCalViewModel.getClass();
                Object[] objArr = new Object[0];
                AppLog.logger.debug("Start compass Cal", objArr);
                compassCalViewModel.stateLiveData.j(CompassCalibrationState.IN_PROGRESS);
                if (!compassCalViewModel.nkPexReady) {
                    compassCalViewModel.device.nativeLink.sendEnableNkPEX();
                    return;
                } else if (!compassCalViewModel.streaming) {
                    compassCalViewModel.device.nativeLink.sendStartStreamSysEvents();
                    return;
                } else {
                    compassCalViewModel.device.nativeLink.sendGotoCompassCalScreen();
                    return;
                }
            case 2:
                // The help dialog's title and message are string resources resolved through the
                // fragment, so the fragment must be attached to a context when the click arrives.
                Fragment hostFragment = compassCalibrationFragment;
                AlertDialogs.showMessage(hostFragment.getContext(), hostFragment.getString(R.string.compass_cal_help_title), hostFragment.getString(R.string.compass_cal_help_message));
                return;
            default:
                c_2.a(compassCalibrationFragment.getActivity()).popBackStack();
                return;
        }
    }
}
