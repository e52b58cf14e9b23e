/*
 * Shows a message dialog on the held activity when a task fails. As a dialog callback, it starts
 * the store intent on the positive button and does nothing on the negative or neutral buttons.
 */
package com.dalbelix.kdex.managers

import android.app.Activity

import app.tasks.TaskFailureListener
import app.util.IntentUtils
import com.dalbelix.kdex.R
import ui.DialogCallback

class UpdateFailureHandler(
    val activity: Activity
    ) : TaskFailureListener, DialogCallback {
       override fun onFailure(exception: Exception) {
            AlertDialogs.showMessage(
                activity,
                activity.getString(R.string.play_store_update_cleaning_title),
                activity.getString(R.string.update_cancelled)
            )
           }

       override fun onNegative() {}



       override fun onPositive() {
            val intent = IntentUtils.createStoreIntent()
            activity.startActivity(intent)
       }

    override fun onNeutral() {}
}
