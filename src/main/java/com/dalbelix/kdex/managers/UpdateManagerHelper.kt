package com.dalbelix.kdex.managers

import app.actions.UpdateClickAction
import app.base.FutureResultCallback
import app.callbacks.UpdateCheckCallback
import app.clicks.ActionClickListener
import app.common.SingletonHolder
import app.listeners.UpdateInfoListener
import app.notice.NoticeBar
import app.notice.NoticeRecord
import app.state.NoticeBarManager
import app.tasks.TaskThreads
import app.update.TaskHandle
import app.update.UpdateServiceLocator

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.R_2
import com.google.android.material.snackbar.SnackbarContentLayout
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
    fun requestUpdate(activity: Activity, listener: UpdateInfoListener?) {
        val task = appUpdateManager!!.appUpdateInfo
        // Without a listener, failures are not shown; only the completion callback is attached.
        listener?.let {
            task.addSuccessListener(it)
            task.addFailureListener(TaskThreads.mainThread, UpdateFailureHandler(activity))
        }
        task.addCompletionListener(TaskThreads.mainThread, FutureResultCallback(UpdateCheckCallback(7, this, activity), 24))
    }

    /**
     * Shows an indefinite snackbar telling the user that an update is ready, with an action button.
     *
     * @param activity The activity used to display the snackbar.
     */
    fun showUpdateSnackbar(activity: Activity) {
        // The search starts at this view; if it is missing from the layout, the loop ends at once
        // and the method throws.
        var view: View? = activity.findViewById(R.id.headerTemperature)
        val message : String = activity.getString(R.string.notification_snackbar_update_needed)
        // Walk up to a CoordinatorLayout or the content FrameLayout, keeping the last FrameLayout seen as fallback
        var parentGroup: ViewGroup? = null
        // Example: for a FrameLayout inside a LinearLayout inside the content frame, the inner
        // FrameLayout is kept first and then replaced when the content frame is reached.
        while (true) {
            if (view is CoordinatorLayout) {
                parentGroup = view
                break
            }
            if (view is FrameLayout) {
                if (view.id == android.R.id.content) {
                    parentGroup = view
                    break
                }
                parentGroup = view
            }
            if (view != null) {
                val parent = view.parent
                view = if (parent is View) parent else null
            }
            if (view == null) {
                break
            }
        }
        if (parentGroup == null) {
            throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }
        val context = parentGroup.context
        val inflater = LayoutInflater.from(context)
        val array = context.obtainStyledAttributes(NoticeBar.THEME_ATTRS)
        // -1 marks an attribute missing from the theme; the Material layout is used only when both
        // are present.
        val resourceId = array.getResourceId(0, -1)
        val resourceId1 = array.getResourceId(1, -1)
        // Recycled once both ids are read; the array must not be used after this.
        array.recycle()
        val contentLayout = inflater.inflate(
            if (resourceId != -1 && resourceId1 != -1) R_2.layout.mtrl_layout_snackbar_include
            else R_2.layout.design_layout_snackbar_include,
            parentGroup, false
        ) as SnackbarContentLayout
        val snackbar = NoticeBar(context, parentGroup, contentLayout, contentLayout)
        (snackbar.layout.getChildAt(0) as SnackbarContentLayout).messageView.text = message
        // -2 is the indefinite duration, so the accessibility branch below is skipped and the
        // record gets -2.
        var timeout = -2
        snackbar.duration = -2
        val actionText = activity.getString(R.string.restart)
        val clickAction = UpdateClickAction(this, 13)
        val actionView = (snackbar.layout.getChildAt(0) as SnackbarContentLayout).actionView
        // Empty action text hides the button and clears its click listener.
        if (!TextUtils.isEmpty(actionText)) {
            snackbar.hasAction = true
            actionView.visibility = View.VISIBLE
            actionView.text = actionText
            actionView.setOnClickListener(ActionClickListener(11, snackbar, clickAction))
        } else {
            actionView.visibility = View.GONE
            actionView.setOnClickListener(null)
            snackbar.hasAction = false
        }
        val color = activity.resources.getColor(2131099803)
        (snackbar.layout.getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
        val manager = NoticeBarManager.getInstance()
        val duration = snackbar.duration
        // A timed bar may get a longer timeout from the accessibility settings
        if (duration != -2) {
            val accessibilityManager = snackbar.accessibilityManager
            if (Build.VERSION.SDK_INT >= 29) {
                // 3 combines the icon and text content flags, and 4 adds the controls flag when
                // the bar has an action.
                timeout = accessibilityManager.getRecommendedTimeoutMillis(duration, (if (snackbar.hasAction) 4 else 0) or 3)
            } else if (!snackbar.hasAction || !accessibilityManager.isTouchExplorationEnabled) {
                timeout = duration
            }
        }
        val callback = snackbar.managerCallback
        // Refresh the record if this bar is already shown or queued, else queue it and show it when nothing is current
        synchronized(manager.lock) {
            if (manager.isCurrent(callback)) {
                val current = manager.currentRecord as NoticeRecord
                current.duration = timeout
                (manager.handler as Handler).removeCallbacksAndMessages(current)
                manager.scheduleTimeout(manager.currentRecord as NoticeRecord)
            } else {
                val next = manager.nextRecord as NoticeRecord?
                if (next != null && callback != null && next.callback.get() === callback) {
                    (manager.nextRecord as NoticeRecord).duration = timeout
                } else {
                    manager.nextRecord = NoticeRecord(timeout, callback)
                }
                val current = manager.currentRecord as NoticeRecord?
                if (current == null || !manager.cancelRecord(current, 4)) {
                    manager.currentRecord = null
                    manager.showNextRecord()
                }
            }
        }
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
