/*
 * Two buttons on the measurements screen that leave it: mode 0 goes to the selected tab and any
 * other mode goes to device detail. Each first checks whether the view model has an active session
 * and deviceManager wants the session warning shown. If so, a three-button dialog is shown with a
 * callback object built around this listener. Otherwise recording stops and navigation runs at
 * once.
 */
package app.navigation;

import android.view.View;

import com.dalbelix.kdex.fragment.MeasurementsFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

import app.camera2.ContextHolder;
import app.camera2.ValueHolder;

public final class MeasurementsButtonListener implements android.view.View.OnClickListener {

    public final int mode;
    public final MeasurementsFragment fragment;

    public MeasurementsButtonListener(MeasurementsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                MeasurementsFragment f = this.fragment;
                if (f.viewModel.sessionActive && f.deviceManager.shouldDisplaySessionWarning()) {
                    AlertDialogs.showThreeButtonDialog(f.getContext(), new ValueHolder(this, 13));
                } else {
                    // Recording is stopped before the navigation call in both modes.
                    f.stopRecording();
                    MeasurementsFragment.navigateToSelectedTab(f);
                }
                return;
            }
            default: {
                MeasurementsFragment f = this.fragment;
                if (f.viewModel.sessionActive && f.deviceManager.shouldDisplaySessionWarning()) {
                    AlertDialogs.showThreeButtonDialog(f.getContext(), new ContextHolder(this, 13));
                } else {
                    f.stopRecording();
                    MeasurementsFragment.navigateToDeviceDetail(f);
                }
                return;
            }
        }
    }
}
