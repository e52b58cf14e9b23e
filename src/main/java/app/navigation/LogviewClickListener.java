/*
 * Handles two kinds of clicks on a LogviewFragment. Kind 0 is the way back: it pops the navigation
 * back stack, or opens a confirm dialog when the view model reports busy. Any other kind starts a
 * log sync for the view model's device on a new thread, but only when sync is enabled for that
 * device and AnalyticsBridge reports no run for its address; otherwise a toast says sync is
 * unavailable.
 */
package app.navigation;

import android.view.View;
import android.widget.Toast;

import com.dalbelix.kdex.fragment.LogviewFragment;
import com.dalbelix.kdex.managers.AlertDialogs;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.service.LogSyncTask;

import app.viewmodel.BaseSampleViewModel;
import com.dalbelix.kdex.R;

public final class LogviewClickListener implements View.OnClickListener {
    public final int kind;
    public final LogviewFragment fragment;

    public LogviewClickListener(LogviewFragment logviewFragment, int i) {
        this.kind = i;
        this.fragment = logviewFragment;
    }

    @Override
    public final void onClick(View view) {
        LogviewFragment logviewFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A null busy state counts as idle and leaves at once. While busy, leaving needs
                // confirmation, and LogviewResultHandler.onPositive acts on that confirmation.
                if (logviewFragment.viewModel.busyState.d() == null || !((Boolean) logviewFragment.viewModel.busyState.d()).booleanValue()) {
                    androidx.navigation.c_2.a(logviewFragment.requireActivity()).popBackStack();
                } else {
                    AlertDialogs.showConfirmDialog(logviewFragment.getContext(), logviewFragment.getString(R.string.leave_download_title), logviewFragment.getString(R.string.leave_download_message), logviewFragment.getString(R.string.action_yes), logviewFragment.getString(R.string.action_no), new LogviewResultHandler(logviewFragment), R.style.alert_dialog_theme);
                }
                break;
            default:
                BaseSampleViewModel baseSampleViewModel = logviewFragment.viewModel;
                // Both checks must pass, so a click while a run is active for this address only
                // shows the toast.
                if (baseSampleViewModel.device.syncEnabled && !AnalyticsBridge.getInstance().isRunning(baseSampleViewModel.device.address)) {
                    BaseSampleViewModel baseSampleViewModel2 = logviewFragment.viewModel;
                    // Connected state is posted false before the task starts; the sync runs off
                    // the main thread and the fragment switches to its progress view.
                    baseSampleViewModel2.connectedState.j(Boolean.FALSE);
                    LogSyncTask logSyncTask = new LogSyncTask(baseSampleViewModel2.getApplication(), baseSampleViewModel2.device.address);
                    new Thread(logSyncTask).start();
                    logviewFragment.showProgressState();
                    break;
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(logviewFragment.getActivity(), logviewFragment.getString(R.string.log_sync_unavailable), 0).show();
                    break;
                }
        }
    }
}
