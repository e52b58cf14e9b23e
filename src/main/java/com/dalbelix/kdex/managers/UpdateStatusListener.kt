/*
 * Follows install state changes for one helper and activity and stops listening once the flow
 * ends. After a download it unregisters before showing the restart snackbar, and after an install
 * it resets the stored update_available_vc value to 0.
 */
package com.dalbelix.kdex.managers

import android.app.Activity

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class  UpdateStatusListener (
    val helper: UpdateManagerHelper,
    val activity: Activity
    ) : InstallStateUpdatedListener {
        override fun onStateUpdate(state: InstallState) {
            when (state.installStatus()) {
                 // Status 11 is InstallStatus.DOWNLOADED, and 4, 5 and 6 are INSTALLED, FAILED and
                 // CANCELED; any other status leaves the listener registered.
                 11 -> {
                     helper.unregisterListener()
                     helper.showUpdateSnackbar(activity)
                 }

                 4, 5, 6 -> {
                     if (state.installStatus() == 4) {
                         AppPreferencesManager.getInstance()
                             .preferences.sharedPreferences.edit().putInt("update_available_vc", 0).apply()
                     }
                     helper.unregisterListener()
                 }
             }
        }
    }
