/*
 * Adapts Play's AppUpdateManager to the app's ObservableTask. Each read of appUpdateInfo starts a
 * new request and bridges Play's completion into a PendingTask. Starting the flow, completing the
 * update and registering listeners all go to whichever manager is held at the time of the call.
 * Replacing manager therefore redirects later calls, but not the listeners already registered with
 * the old one.
 */
package app.update

import android.app.Activity
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import tasks.ObservableTask
import tasks.PendingTask

/**
 * The app's handle on Play's in-app update service (the library's AppUpdateManager): its requests
 * come back as the app's ObservableTask.
 */
class TaskHandle(manager: AppUpdateManager) {
    /** Play's update manager (a test may put Play's own FakeAppUpdateManager here). */
    var manager: AppUpdateManager = manager

    /** Where install state listeners are registered and unregistered. */
    val listenerRegistry = ListenerRegistry(this)

    /** A new request for the update info; its task completes as Play's task does. */
    val appUpdateInfo: ObservableTask
        get() {
            // A new task on every read, so each caller gets its own request.
            val task = PendingTask()
            // Canceled is checked before successful. A failure that carries no exception gets an
            // IllegalStateException, so the task always ends with a cause.
            manager.appUpdateInfo.addOnCompleteListener { result ->
                when {
                    result.isCanceled -> task.setCanceled()
                    result.isSuccessful -> task.setResult(result.result)
                    else -> task.setException(result.exception ?: IllegalStateException("App update info failed"))
                }
            }
            return task
        }

    /** Starts Play's update flow of the given type; its result reaches activity.onActivityResult with requestCode. */
    fun startUpdateFlowForResult(info: AppUpdateInfo, updateType: Int, activity: Activity, requestCode: Int): Boolean =
        manager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(updateType), requestCode)

    /** Installs a downloaded flexible update (the app restarts). */
    fun completeUpdate() {
        manager.completeUpdate()
    }

    class ListenerRegistry(val handle: TaskHandle) {
        fun register(listener: InstallStateUpdatedListener) {
            // handle.manager is read on each call, so unregister must run before manager is
            // replaced, or it reaches the new manager instead.
            handle.manager.registerListener(listener)
        }

        fun unregister(listener: InstallStateUpdatedListener) {
            handle.manager.unregisterListener(listener)
        }
    }
}
