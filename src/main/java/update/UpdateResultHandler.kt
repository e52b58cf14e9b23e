/*
 * Turns an update-check result into a dialog. The up-to-date title and text are shown only when
 * the result reports neither an available update nor a downloaded one; every other result passes
 * silently.
 */
package update

import android.app.Activity
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.AlertDialogs
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import tasks.ResultListener

/**
 * The answer to an update check the user asked for (the More menu's Check for Updates): when there
 * is neither an available nor a downloaded update, the user is told the app is up to date. An
 * update found is taken on by the check's completion callback (UpdateCheckCallback).
 */
class UpdateResultHandler(val activity: Activity) : ResultListener {
    override fun onResult(result: Any?) {
        // The result must be a non-null AppUpdateInfo; anything else throws here.
        val info = result as AppUpdateInfo
        // A downloaded update suppresses the message even when availability reports none.
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE &&
            info.installStatus() != InstallStatus.DOWNLOADED
        ) {
            AlertDialogs.showMessage(
                activity,
                activity.getString(R.string.app_up_to_date_title),
                activity.getString(R.string.app_up_to_date_message)
            )
        }
    }
}
