/*
 * Reacts to LogviewFragment live data, with kind choosing the stream it serves. Kind 0 marks the
 * log list as loaded and picks the pause or resume button from the busy state, kind 2 does the
 * same from each posted boolean, kind 3 shows progress, and kind 4 returns to idle and cleans up
 * the view model when true. Kind 1 receives an exported file and opens a share chooser only when
 * hasLoaded is set, then clears the flag in every case. Any other kind shows a message string, but
 * only while the progress view is shown.
 */
package app.navigation;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.dalbelix.kdex.fragment.LogviewFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

import app.loader.TimeFormatter;
import util.ShareUtils;
import ui.tasks.TaskRunnable;
import app.viewmodel.BaseSampleViewModel;
import com.dalbelix.kdex.R;

import java.io.File;
import java.util.List;

import org.threeten.bp.LocalDateTime;

public final class LogviewObserver implements Observer {
    public final int kind;
    public final LogviewFragment fragment;

    public LogviewObserver(LogviewFragment logviewFragment, int i) {
        this.kind = i;
        this.fragment = logviewFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        LogviewFragment logviewFragment = this.fragment;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // 8 is View.GONE; the list value itself is not read here.
                logviewFragment.binding.loadingView.setVisibility(8);
                // A null busy state counts as not busy, so the resume button is shown.
                if (logviewFragment.viewModel.busyState.d() == null || !((Boolean) logviewFragment.viewModel.busyState.d()).booleanValue()) {
                    logviewFragment.showResumeButton();
                } else {
                    logviewFragment.showPauseButton();
                }
                break;
            case 1:
                File file = (File) obj;
                // LogviewResultHandler.onFragmentResult sets hasLoaded just before it asks the
                // view model to post the log, so only a file that follows that request is shared.
                if (logviewFragment.hasLoaded) {
                    Context context = logviewFragment.getContext();
                    BaseSampleViewModel baseSampleViewModel = logviewFragment.viewModel;
                    String string = String.format(baseSampleViewModel.getApplication().getString(R.string.log_share_subject_format), baseSampleViewModel.device.deviceName);
                    BaseSampleViewModel baseSampleViewModel2 = logviewFragment.viewModel;
                    LocalDateTime localDateTime = baseSampleViewModel2.endTime;
                    // A range inside one day gives a single date; otherwise it gives the end date,
                    // a dash and the formatted last time, as in "<date> - <time>".
                    String strFormatDate = localDateTime.toLocalDate().isEqual(baseSampleViewModel2.lastTime.toLocalDate()) ? TimeFormatter.formatDate(localDateTime.toLocalDate()) : TimeFormatter.formatDate(localDateTime.toLocalDate()) + " - " + TimeFormatter.formatTime(baseSampleViewModel2.lastTime);
                    BaseSampleViewModel baseSampleViewModel3 = logviewFragment.viewModel;
                    Intent intentCreateChooser = Intent.createChooser(ShareUtils.buildShareIntent(context, file, string, String.format(baseSampleViewModel3.getApplication().getString(R.string.log_share_body_format), strFormatDate) + baseSampleViewModel3.getApplication().getString(R.string.export_signature_suffix)), logviewFragment.getString(R.string.share_chooser_title));
                    logviewFragment.resultLauncher.launch(intentCreateChooser);
                    logviewFragment.settings.logEventWithFileType("export_datalog", "file_type_csv");
                    // One second later a TaskRunnable with kind 5 runs on the fragment.
                    logviewFragment.handler.postDelayed(new TaskRunnable(logviewFragment, 5), 1000L);
                }
                // Cleared for every file, shared or not, so a later file is not shared unless the
                // flag is set again.
                logviewFragment.hasLoaded = false;
                break;
            case 2:
                if (((Boolean) obj).booleanValue()) {
                    logviewFragment.showPauseButton();
                    break;
                } else {
                    logviewFragment.showResumeButton();
                    break;
                }
            case 3:
                logviewFragment.setProgressSubtitle((Integer) obj);
                break;
            case 4:
                if (((Boolean) obj).booleanValue()) {
                    logviewFragment.showIdleState();
                    logviewFragment.viewModel.cleanup();
                    break;
                }
                break;
            default:
                String str = (String) obj;
                // Messages that arrive while no progress view is shown are dropped.
                if (logviewFragment.isProgressShown) {
                    logviewFragment.showIdleState();
                    AlertDialogs.showMessage(logviewFragment.getContext(), logviewFragment.getString(R.string.notice_title), str);
                }
                break;
        }
    }
}
