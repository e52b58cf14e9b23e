package com.dalbelix.kdex.managers

import app.actions.UpdateClickAction
import app.base.FutureResultCallback
import app.callbacks.UpdateCheckCallback
import app.common.SingletonHolder
import app.tasks.TaskThreads
import app.update.TaskHandle
import app.update.UpdateServiceLocator
import tasks.ResultListener

import android.app.Activity
import android.view.View

import com.google.android.material.snackbar.Snackbar
import com.dalbelix.kdex.R

/**
 * Helper for in-app updates: requests update info and prompts the user to apply a downloaded update.
 *
 * @param activity The activity from which the update flow is initiated.
 */
class UpdateManagerHelper(activity: Activity){
    /**
     * May be null, in which case requestUpdate and unregisterListener throw NullPointerException.
     */
    val appUpdateManager : TaskHandle? = UpdateServiceLocator.getAppUpdateManager(activity)
    /**
     * Kept as one instance so unregisterListener always passes the same object.
     */
    val lifecycleListener  : UpdateStatusListener = UpdateStatusListener(this,activity)


    /**
     * Requests update info from the app update manager.
     *
     * @param activity The activity used for the result handling.
     * @param listener Optional listener for a successful result; when given, failures are shown to the user too.
     */
    fun requestUpdate(activity: Activity, listener: ResultListener?) {
        val task = appUpdateManager!!.appUpdateInfo
        // Without a listener, failures are not shown; only the completion callback is attached.
        listener?.let {
            task.addSuccessListener(TaskThreads.mainThread, it)
            task.addFailureListener(TaskThreads.mainThread, UpdateFailureHandler(activity))
        }
        task.addCompletionListener(TaskThreads.mainThread, FutureResultCallback(UpdateCheckCallback(7, this, activity), 24))
    }

    /**
     * Shows an indefinite snackbar telling the user that an update is ready, with a restart action
     * that completes the update.
     *
     * @param activity The activity used to display the snackbar.
     */
    fun showUpdateSnackbar(activity: Activity) {
        // The bar hangs from the nearest CoordinatorLayout above this view, else the content
        // frame; if the view is missing from the layout, make throws.
        val view: View = activity.findViewById(R.id.headerTemperature)
        val message: String = activity.getString(R.string.notification_snackbar_update_needed)
        val snackbar = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)
        // The action button is shown only for a non-empty action text; a tap also dismisses the bar.
        snackbar.setAction(activity.getString(R.string.restart), UpdateClickAction(this, 13))
        snackbar.setActionTextColor(activity.resources.getColor(R.color.accent_teal))
        snackbar.show()
    }

    companion object CREATOR : SingletonHolder<Activity, UpdateManagerHelper>(
        ManagerFactory
    )

    /**
     * Unregisters the install state listener from the app update manager.
     */
    fun unregisterListener() {
        /**
         * Locks on the update manager so unregistering does not interleave with other code
         * synchronized on it.
         */
        synchronized(appUpdateManager!!) { appUpdateManager.listenerRegistry.unregister(lifecycleListener) }
    }

}
