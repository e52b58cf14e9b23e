/*
 * Acts on a finished update-info task and requires it to have succeeded. An already downloaded
 * update takes priority over starting a new download. Only flexible updates are started here; any
 * other update type leaves things as they are. The version code is saved before the flow starts,
 * so it stays saved even if starting the flow throws.
 */
package app.callbacks

import android.app.Activity
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.UpdateManagerHelper
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import tasks.CompletionCallback
import tasks.ObservableTask

/**
 * Handles the answer to an update check (kind 7): a downloaded update asks for a restart; an
 * available flexible update is remembered under "update_available_vc" (its version code) and its
 * download is started, answering to BaseActivity.onActivityResult with request code 13412.
 */
class UpdateCheckCallback(val kind: Int, val helper: UpdateManagerHelper, val activity: Activity) : CompletionCallback {
    override fun onComplete(task: ObservableTask) {
        // A failed or canceled check changes nothing.
        if (!task.isSuccessful) {
            return
        }
        // The task result is untyped and cast here; a result of another type throws
        // ClassCastException.
        val info = task.result as AppUpdateInfo
        // Checked first, so a finished download is offered for install even when a newer version
        // is also available.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            helper.showUpdateSnackbar(activity)
        } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        ) {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            AppPreferencesManager.getInstance().preferences.sharedPreferences.edit()
                .putInt("update_available_vc", info.availableVersionCode()).apply()
            // The !! throws NullPointerException when the helper has no update manager, and by
            // then the version code has already been saved.
            helper.appUpdateManager!!.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 13412)
        }
    }
}
