package com.cyvotia.inapp

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bumptech.glide.d_2
import java.lang.ref.WeakReference

/**
 * Tracker that lets inapp track current activity of the app
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Callback called after onResume of an activity
     */
    var resumeCallback: (() -> Unit)? = null

    /**
     * Flag indicating if app has foreground activity
     */
    var inForeground: Boolean = false

    /**
     * Lambda that receives information if current state of the app is on foreground
     */
    var stateListener: ((Boolean) -> Unit)? = null

    /**
     * Current activity holder. Cleared in [onActivityPaused]
     */
    var currentActivity: WeakReference<Activity>? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {

    }

    /**
     * Only a weak reference is kept, so the tracker never keeps an activity alive. resumeCallback
     * runs after the reference is updated.
     */
    override fun onActivityResumed(activity: Activity) {
        d_2.u("onActivityResumed ${activity.javaClass.simpleName}")
        currentActivity = WeakReference(activity)
        resumeCallback?.invoke()
    }

    /**
     * Cleared on every pause, so between one activity pausing and the next resuming there is no
     * current activity.
     */
    override fun onActivityPaused(activity: Activity) {
        d_2.u("onActivityPaused ${activity.javaClass.simpleName}")
        currentActivity = null
    }

    override fun onActivityStopped(activity: Activity) {

    }

    /**
     * These are ProcessLifecycleOwner events, which fire for the whole app going to foreground or
     * background, not per activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun start() {
        d_2.u("================================>>>> lifecycle owner STARTED")
        inForeground = true
        stateListener?.invoke(true)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        d_2.u("================================>>>> lifecycle owner STOPPED")
        inForeground = false
        stateListener?.invoke(false)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
