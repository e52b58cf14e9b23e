/*
 * Dialog answers for the measurements screen: positive stops recording and navigates up, neutral
 * does the same after turning off the session_in_progress_display_warning preference, and negative
 * does nothing.
 */
package app.navigation;

import com.dalbelix.kdex.fragment.MeasurementsFragment;
import ui.DialogCallback;

public final class MeasurementsDialogCallback implements DialogCallback {

    public final MeasurementsFragment fragment;

    public MeasurementsDialogCallback(MeasurementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onNegative() {}

    @Override
    public final void onPositive() {
        MeasurementsFragment f = this.fragment;
        f.stopRecording();
        androidx.navigation.c_2.a(f.getActivity()).navigateUp();
    }

    @Override
    public final void onNeutral() {
        MeasurementsFragment f = this.fragment;
        // apply updates the preference in memory at once and writes to disk in the background, so
        // the new value is already seen by later reads.
        f.deviceManager.preferences.sharedPreferences.edit().putBoolean("session_in_progress_display_warning", false).apply();
        f.stopRecording();
        androidx.navigation.c_2.a(f.getActivity()).navigateUp();
    }
}
