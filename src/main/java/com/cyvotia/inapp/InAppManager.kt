/*
 * Coordinates in-app messaging for one session. The constructor registers a lifecycle tracker,
 * builds the API client and configuration fetcher, and installs a Picasso singleton. startSession
 * triggers a configuration fetch, whose result reaches onConfigurationRetrieved. endSession and
 * resetState put NoOpInAppHandler placeholders back and stop the 30-second ReadyTriggerTask timer.
 * handleTriggeredMessage checks each message against status, touchpoint policy and a resumed
 * activity, and either shows it or records why it was blocked.
 */
package com.cyvotia.inapp

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.d_2
import com.squareup.picasso.Picasso
import com.cyvotia.inapp.events.InAppBlockedAnalyticsEvent.InAppBlockedReason
import inapp.response.GetInAppConfigResponse
import com.cyvotia.inapp.utils.InappLog.Source
import app.firmware.update.DeviceEventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import networking.MessageQueueHolder
import app.core.TypedHolder
import session.SessionListener
import telemetry.OTELClient
import tracking.LogWarner
import java.util.Timer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.seconds

class InAppManager(
    internal val application: Application,
    private val deviceEvents: DeviceEventDispatcher?,
    baseUrl: String,
    apiKey: TypedHolder,
    sharedPrefs: OTELClient
) : SessionListener {
    internal companion object {
        private val timerLock = Any()
        /**
         * Guards timer creation and cancellation. It lives in the companion, so every InAppManager
         * instance shares it.
         */
        internal val lock = Any()
    }

    private var timer: Timer? = null
    private var userId: String? = null

    internal var status: InAppStatus = InAppStatus.Disabled
    /**
     * startSession uses getAndSet, so when calls overlap only the first one starts a session.
     */
    internal val sessionActive: AtomicBoolean = AtomicBoolean(false)

    /**
     * These handlers start as NoOpInAppHandler placeholders, and resetState restores the same
     * placeholders, so none of them is ever null.
     */
    internal var inAppQueue: InAppManager2 = NoOpInAppHandler(2)
    internal var lifecycle: InAppLifecycle = NoOpInAppHandler(5)

    internal var shower: InAppShower = NoOpInAppHandler(4)
    private var analytics: InAppAnalytics = NoOpInAppHandler(6)

    internal val lifecycleTracker = ActivityTracker()

    /**
     * Checked before showing any message that does not set ignoreTouchpointPolicy, and reset after
     * each successful display.
     */
    internal var touchpointPolicy: TriggerCondition = NoOpInAppHandler.NO_OP
    private val executor = Executors.newSingleThreadExecutor()

    internal val apiClient: InAppApiClient = InAppApiClient(baseUrl, apiKey)
    internal val configFetcher: InAppConfigFetcher

    init {
        // The process-wide ON_START and ON_STOP events drive the tracker's inForeground flag for
        // the whole app, while the activity callbacks drive currentActivity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleTracker)

        application.registerActivityLifecycleCallbacks(lifecycleTracker)

        d_2.u("Initialized")
        // The handlers are already placeholders here, so this call mainly detaches the event
        // handler's listener and makes sure no timer runs.
        resetState()

        val appVersion =
            try {
                // A null versionName and a missing package both yield UNKNOWN, so the fetcher
                // always gets a non-null version.
                application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: "UNKNOWN"
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                "UNKNOWN"
            }

        configFetcher =
            InAppConfigFetcher(apiClient, appVersion) { response ->
                onConfigurationRetrieved(response)
            }

        // Picasso.setSingletonInstance throws if a singleton already exists, for example when a
        // second InAppManager is built. The catch only logs this, and the earlier instance stays
        // in place.
        try {
            val context = application.applicationContext

            // Picasso with its default downloader, memory cache, three-thread executor and
            // request transformer, installed as the shared instance.
            Picasso.setSingletonInstance(Picasso.Builder(context).build())
        } catch (e: Exception) {
            d_2.u("Error initializing Picasso:$e")
        }
    }

    /**
     * Called by [configFetcher] when a configuration was retrieved
     */
    private fun onConfigurationRetrieved(configuration: GetInAppConfigResponse) {
        // ConfigAndMessageFunction mode 0 applies it: status, REST client, message fetcher,
        // dispatcher, renderer and cooldown, then starts the timer (or resets when deactivated).
        ConfigAndMessageFunction(1, this, InAppManager::class.java, "onConfigurationRetrieved",
            "onConfigurationRetrieved(Linapp/response/GetInAppConfigResponse;)V", 0, 0).invoke(configuration)
    }

    override fun startSession(userId: String?) {
        // getAndSet flips the flag and returns the old value atomically. A change from false to
        // true starts the session, and true to true only logs.
        if (!sessionActive.getAndSet(true)) {
            d_2.u("Logged in session started")
            this.userId = userId
            configFetcher.fetchIfStale()
        } else {
            d_2.I(Source.Manager, "Already in session")
        }
    }

    /**
     * Request to reset current inapp manager state
     */
    fun resetState() {
        // The cast throws ClassCastException unless the shared eventHandler is a LogWarner.
        // Setting its listener to null detaches the listener before the handlers are replaced.
        val eventHandler = MessageQueueHolder.getInstance().eventHandler as LogWarner
        eventHandler.listener = null

        // Each live handler gets its clear, stop or trackReady call before it is swapped for a
        // placeholder. Swapping first would send those calls to the placeholder instead.
        inAppQueue.clear()
        inAppQueue = NoOpInAppHandler(2)

        lifecycle.stop()
        lifecycle = NoOpInAppHandler(5)

        // Dropping these callbacks stops the tracker from calling into discarded handlers on later
        // resumes or foreground changes.
        lifecycleTracker.stateListener = null
        lifecycleTracker.resumeCallback = null

        shower = NoOpInAppHandler(4)

        analytics.trackReady()
        analytics = NoOpInAppHandler(6)

        stopTimer()
    }

    /**
     * Request to end current session
     */
    fun endSession() {
        d_2.u("Logged in session ended")
        sessionActive.set(false)
        configFetcher.clear()
        resetState()
        userId = null
    }

    fun onForegroundActivity() {
        if (sessionActive.get() && status == InAppStatus.Enabled) {
            inAppQueue.dismiss()
        } else {
            d_2.u("Activity in foreground - but there is no active session")
        }
    }

    fun startTimer() {
        synchronized(lock) {
            if (timer == null) {
                timer =
                    Timer().also {
                        // Fixed-rate scheduling means ReadyTriggerTask first runs 30,000 ms after
                        // this call, then at 60,000 ms, 90,000 ms and so on. Late runs are bunched
                        // together to catch up.
                        it.scheduleAtFixedRate(
                            ReadyTriggerTask(this),
                            30.seconds.inWholeMilliseconds,
                            30.seconds.inWholeMilliseconds
                        )
                    }
            } else {
                d_2.u("Timer already active")
            }
        }
    }

    fun stopTimer() {
        synchronized(lock) {
            // A cancelled Timer cannot be scheduled again, so it is set to null and the next
            // startTimer builds a new one. purge drops its cancelled tasks.
            timer?.cancel()
            timer?.purge()
            timer = null
        }
    }

    /**
     * Handle triggered event
     */
    fun handleTriggeredMessage(message: InAppMessage) {
        d_2.u("In app message was triggered $message")
        // User properties are set from the report before any check, so blocked messages update
        // them too.
        analytics.setUserProperties(message.model.report)

        val model = message.model
        val messageId = message.messageId
        if (status == InAppStatus.Enabled) {
            // A message with ignoreTouchpointPolicy set skips the cooldown check. Otherwise an
            // unsatisfied policy records TouchPointPolicy as the blocked reason.
            if (!(message.ignoreTouchpointPolicy) && !touchpointPolicy.isSatisfied) {
                analytics.trackBlocked(
                    InAppBlockedReason.TouchPointPolicy,
                    messageId,
                    model.report
                )
                d_2.I(
                    Source.Manager,
                    "User cannot be interacted now due to touch policy, message with id${messageId} wont be dispatched"
                )
            } else {
                d_2.u("Touch point policy validated")
                // currentActivity is set to null on pause, and the weak referent may be collected.
                // Either way the message stops here with only a log line and no blocked event.
                val activity = lifecycleTracker.currentActivity?.get() as Activity?
                if (activity != null) {
                    if (shower.tryDisplay(
                            message,
                            activity,
                            lifecycleTracker,
                            analytics
                        )
                    ) {
                        // Resetting the policy starts its cooldown from now, which holds back
                        // later messages that respect it.
                        touchpointPolicy.reset()
                        analytics.trackImpression(message.model.report)
                        inAppQueue.addMessage(message)
                        // execute() is a blocking Retrofit call, so it runs on the IO dispatcher.
                        // A failure is only logged and does not undo the display.
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                apiClient.service.markDisplayed("en", message.messageId).execute()
                            } catch (ex: Exception) {
                                d_2.u("Got error sending display message $ex")
                            }
                        }
                    } else {
                        analytics.trackBlocked(
                            InAppBlockedReason.AppConditions,
                            messageId,
                            model.report
                        )
                        d_2.I(
                            Source.Manager,
                            "User cannot be interacted now due to activity limitations, message with id ${messageId} wont be dispatched"
                        )
                    }
                } else {
                    d_2.I(
                        Source.Manager,
                        "User cannot be interacted now. No foreground activity found, message with id${messageId} wont be dispatched"
                    )
                }
            }
        } else {
            analytics.trackBlocked(
                InAppBlockedReason.InappDeactivated,
                messageId,
                model.report
            )
            d_2.u("In app disabled")
        }
    }
}
