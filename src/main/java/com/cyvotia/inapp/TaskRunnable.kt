/*
 * Runs one of sixteen unrelated jobs picked by kind, or a message render for any other kind. The
 * jobs are analytics forwarding, executor chaining, typeface and job callbacks, device list
 * reordering, photo preview, and camera capture and session bookkeeping. target and argument are
 * untyped, and each job casts them to the types it needs. Whoever builds the runnable must pair
 * the kind with matching objects, or run throws ClassCastException. Nothing is kept between runs.
 */
package com.cyvotia.inapp

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import analytics.SystemAnalyticsEvent
import android.app.Activity
import android.app.job.JobParameters
import android.os.Build
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.hardware.camera2.TotalCaptureResult
import android.util.ArrayMap
import android.view.Surface
import android.view.View
import camera.CaptureError
import camera.CaptureListener
import camera.CaptureOutcome
import camera.UseCaseState
import camera2.CameraRuntime
import camera2.ControlSession
import camera2.ResultListener
import camera2.ResultListenerGroup
import app.provider.CameraProviderHandle
import app.tasks.SwitchRunnable
import app.util.AppUtils
import commands.CommandFactory
import concurrent.CompleterHandle
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.dalbelix.kdex.fragment.DevicesFragment
import com.dalbelix.kdex.fragment.TakePhotoFragment
import compat.ContextExecutors
import executor.TaskQueueExecutor
import fonts.TypefaceCallback
import futures.FutureChain
import io.realm.z0_2
import logging.Logger
import device.DeviceInfo2
import app.devicelist.DeviceRow
import tasks.SessionUpdateTask
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

class TaskRunnable(val kind: Int, val target: Any?, val argument: Any?): Runnable {

    override fun run(){
        // Kinds 0 through 15 each select one job; every other value, negative ones included, falls
        // to renderMessage.
        return when (kind) {
            0 -> logAnalyticsEvent()
            1 -> addBackInvokerObserver()
            2 -> runAndScheduleNext()
            3 -> deliverTypeface()
            4 -> finishJob()
            5 -> resetDeviceItem()
            6 -> showPhotoPreview()
            7 -> bindExtensions()
            8 -> removeCaptureListener()
            9 -> updateSession()
            10 -> notifyCaptureCompleted()
            11 -> notifyCaptureFailed()
            12 -> dispatchCaptureResult()
            13 -> checkRepeatingUseCase()
            14 -> releaseSurface()
            15 -> deactivateUseCase()
            else -> {
                renderMessage()
            }
        }
    }

    /**
     * Forwards a non-system event to the manager's dispatcher while its session is active;
     * otherwise it only logs why the event was dropped. A null event is ignored without a log
     * line.
     */
    private fun logAnalyticsEvent()
    {
        val manager = argument as InAppManager
        val event = target as com.bumptech.glide.d_2?
        if (event != null) {
            val message: String
            // System events are checked first, so they are logged and dropped even during an
            // active session.
            if (event !is SystemAnalyticsEvent) {
                if (manager.sessionActive.get()) {
                    manager.inAppQueue.display(event)
                    return
                }
                message = "Analytics event logged, but the user is not in session - will be ignored"
            } else {
                message = "Analytics event ignored - system event with name " + event.eventName
            }
            com.bumptech.glide.d_2.u(message)
        }
    }

    /**
     * Below API 33 this does nothing, since onBackInvokedDispatcher exists only from that level.
     */
    private fun addBackInvokerObserver(){
        // ComponentActivity.addObserverForBackInvoker (private) hands the window's back-invoked
        // dispatcher to the activity's OnBackPressedDispatcher; this is its public equivalent.
        if (Build.VERSION.SDK_INT >= 33) {
            (argument as OnBackPressedDispatcher).setOnBackInvokedDispatcher((target as ComponentActivity).onBackInvokedDispatcher)
        }
    }

    /**
     * Calling scheduleNext in finally keeps the queue moving when the task throws; the exception
     * still reaches the caller, but only after the next task is scheduled.
     */
    private fun runAndScheduleNext(){
        val runnable = argument as Runnable
        val executor = target as TaskQueueExecutor
        try {
            runnable.run()
        } finally {
            executor.scheduleNext()
        }
    }

    private fun deliverTypeface(){
        target as TypefaceCallback
        argument as Typeface
        target.onTypefaceRetrieved(argument)
    }

    private fun finishJob(){
        target as JobInfoSchedulerService
        argument as JobParameters
        // false asks the scheduler not to reschedule the finished job.
        target.jobFinished(argument, false)
    }

    /**
     * Zeroes the device's priority time and re-sorts the shared list, then reports one move to the
     * adapter from the row's index before the sort to its index after it.
     */
    private fun resetDeviceItem() {
        target as DevicesFragment
        argument as DeviceInfo2

        // Reset the item and move it to its sorted position
        argument.priorityTime = 0L
        val deviceList = target.devices
        // The old index must be read before sorting; after the sort it would equal the new one.
        val fromPosition = deviceList.indexOf(argument)
        Collections.sort(deviceList as MutableList<DeviceRow>)
        val toPosition = deviceList.indexOf(argument)
        target.deviceAdapter.notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Builds an image request for the argument string into the preview view, then hides the
     * capture and switch buttons and shows the preview with the retake, save and cancel buttons.
     */
    private fun showPhotoPreview(){
        // Preview the image
        target as TakePhotoFragment
        argument as String
        val requestManager = com.bumptech.glide.a_2.e(target.context)
        val context = requestManager.X
        val glide = requestManager.q
        val request = com.bumptech.glide.j_2(glide, requestManager, Drawable::class.java, context).B(argument)
        // CENTER_OUTSIDE downsampling keeps the decoded image at least as large as the target on
        // both sides, so the CenterCrop that follows fills the view without upscaling.
        val strategy = DownsampleStrategy.CENTER_OUTSIDE
        ((request.set(DownsampleStrategy.OPTION, strategy) as com.bumptech.glide.j_2<*>)
            .transform(CenterCrop(), true) as com.bumptech.glide.j_2<*>)
            .z(target.binding.photoPreview)


        target.binding.photoPreview.visibility = View.VISIBLE
        // INVISIBLE keeps the hidden buttons' space in the layout, so the surrounding views do not
        // shift.
        target.binding.captureButton.visibility = View.INVISIBLE
        target.binding.switchCameraButton.visibility = View.INVISIBLE
        target.binding.retakeButton.visibility = View.VISIBLE
        target.binding.saveButton.visibility = View.VISIBLE
        target.binding.cancelButton.visibility = View.VISIBLE
    }

    /**
     * Waits for the camera source future, then requests the extensions for that source and
     * continues in SwitchRunnable on the main thread once that future completes. A failed or
     * interrupted wait is only logged, and nothing further happens.
     */
    private fun bindExtensions(){
        val future: Future<*> = argument as Future<*>
        target as TakePhotoFragment
        try {
            // Once the camera source is ready, wait for the extensions before going on
            val cameraSource = future.get() as CameraProviderHandle
            val extensionsFuture = androidx.camera.extensions.d_2.b(target.context, cameraSource)
            extensionsFuture.addListener(
                SwitchRunnable(target, extensionsFuture, cameraSource, 11),
                ContextExecutors.mainExecutor(target.context)
            )
        } catch (e: ExecutionException) {
            Logger.error(e)
        } catch (e: InterruptedException) {
            Logger.error(e)
        }
    }

    /**
     * Unregisters the listener from both the callback set and the executor map, keeping the two in
     * step; an unknown listener leaves both unchanged.
     */
    private fun removeCaptureListener(){
        val registry = (target as ControlSession).callbackRegistry
        val callbacks = registry.callbacks as HashSet<Any?>
        val listener = argument as CaptureListener
        callbacks.remove(listener)
        (registry.executors as ArrayMap<Any?, Any?>).remove(listener)
    }

    /**
     * Takes a fresh session id first so the update task is built with it. It then hands the task's
     * future, the completer from argument and a direct executor to FutureChain.propagate.
     */
    private fun updateSession(){
        target as ControlSession

        val sessionId = target.nextSessionId()
        val cameraStop = AppUtils.createConfig(SessionUpdateTask(target, sessionId))

        val zoomState = CommandFactory.directExecutor()
        FutureChain.propagate(true, cameraStop, argument as CompleterHandle, zoomState)

    }

    private fun notifyCaptureCompleted(){
        target as CaptureListener
        argument as CaptureOutcome
        target.onCompleted(argument)
    }

    private fun notifyCaptureFailed(){
        target as CaptureListener
        argument as CaptureError
        target.onFailed(argument)
    }

    /**
     * Offers the result to every listener and drops those whose onResult returns true. They are
     * collected first and removed after the loop, because removing from a HashSet while iterating
     * it throws ConcurrentModificationException. For example, with listeners A, B and C where only
     * B returns true, the set ends as A and C. The removal set is allocated only once a listener
     * returns true.
     */
    private fun dispatchCaptureResult(){
        target as ResultListenerGroup
        argument as TotalCaptureResult

        val listeners = target.listeners as HashSet<ResultListener>
        var listForRemoval: MutableSet<ResultListener>? = null
        for (request in listeners) {
            if (request.onResult(argument)) {
                if (listForRemoval == null) {
                    listForRemoval = HashSet()
                }
                listForRemoval.add(request)
            }
        }

        if (listForRemoval == null) {
            return
        } else {

            listeners.removeAll(listForRemoval)
            return
        }
    }

    /**
     * Completes the completer with false when there is no repeating use case, otherwise with
     * whether that use case's id is attached.
     */
    private fun checkRepeatingUseCase(){
        target as CameraRuntime
        argument as CompleterHandle

        val repeatingUseCase = target.repeatingUseCase
        var isAttached: Boolean? = false
        if (repeatingUseCase != null) {
            val useCaseId = CameraRuntime.useCaseId(repeatingUseCase)
            isAttached = target.attachState.isAttached(useCaseId)
        }
        argument.set(isAttached)
    }

    private fun releaseSurface(){
        target as Surface
        target.release()
        // The argument is cast only after the surface is released, so a wrong argument type fails
        // with the surface already released.
        argument as SurfaceTexture
        argument.release()
    }

    /**
     * Marks the named use case inactive and drops its entry only if it is also detached. An
     * unknown name leaves the map as it is, and the session is updated in every case.
     */
    private fun deactivateUseCase(){
        target as CameraRuntime

        argument as String

        target.log("Use case $argument INACTIVE", null)
        val stateOnCompleter = target.attachState.attachInfo as LinkedHashMap<String, UseCaseState>
        if (stateOnCompleter.containsKey(argument)) {
            val stateMachine = stateOnCompleter[argument]!!
            stateMachine.active = false
            if (!stateMachine.attached) {
                stateOnCompleter.remove(argument)
            }
        }

        target.updateSession()
    }

    /**
     * Any exception from rendering is caught and logged at debug level, so it never escapes to the
     * thread running this task.
     */
    private fun renderMessage(){
        val activity = argument as Activity
        target as z0_2
        try {
            target.l(activity)
        } catch (ex: Exception) {
            Logger.tree.debug("Failed to render with error: ${ex.message}")
        }
    }

}
