/*
 * Implements the trigger, manager, shower, lifecycle and analytics interfaces in one class whose
 * methods do nothing or return fixed answers. The one exception is tryDisplay: for kind 3 it picks
 * a dialog for the message's model and schedules it only if the app and activity can show it. The
 * lifecycle, queueing and tracking calls have empty bodies, so any calls routed to an instance are
 * dropped.
 */
package com.cyvotia.inapp

import android.app.Activity
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import callback.MessageCallback
import com.bumptech.glide.d_2
import com.cyvotia.inapp.`InAppMessage$Status` as Status
import com.cyvotia.inapp.events.InAppBlockedAnalyticsEvent.InAppBlockedReason
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent.DismissedType
import dialog.EventTriggerDialog
import app.inapp.dialog.NpsDialogPresenter
import dialog.ReportWithItemsDialog
import app.inapp.dialog.SimpleMessageDialog
import io.realm.z0_2
import listener.ReporterListener

// kind selects the behaviour: 0 is the no-op instance, 1 the no-event trigger, 3 renders messages
internal class NoOpInAppHandler(val kind: Int) : TriggerCondition, InAppMessageState, InAppManager2, InAppShower,
    InAppLifecycle, InAppAnalytics {
    override fun start() {}
    override fun stop() {}
    override fun reset() {}
    override fun clear() {}
    /**
     * Always false, for every kind.
     */
    override fun isSatisfied(): Boolean = false

    /**
     * Returns the other condition unchanged, so combining with this handler leaves the result as
     * it was.
     */
    override fun combineWith(newTouchpointPolicyValidator: TriggerCondition): TriggerCondition {
        return newTouchpointPolicyValidator
    }

    override fun addMessage(messageToConsume: InAppMessage) {}
    override fun setTriggers(triggers: ArrayList<*>?) {}
    override fun trackEvent(eventName: String?, generalProperties: Map<*, *>?) {}
    override fun trackInAppEvent(eventName: String?, generalProperties: Map<*, *>?) {}
    override fun trackImpression(generalProperties: Map<*, *>?) {}
    override fun trackDismissed(inAppDismissedType: DismissedType) {}
    override fun trackAction(messageId: String) {}
    override fun trackBlocked(
        reason: InAppBlockedReason,
        messageId: String,
        generalProperties: Map<*, *>?
    ) {
    }

    override fun trackReady() {}
    override fun setUserProperties(generalProperties: Map<*, *>?) {}
    override suspend fun awaitReady() {}
    /**
     * Always allows display and always reports Ready, whatever the kind or argument.
     */
    override fun canDisplay(d: d_2?): Boolean {
        return true
    }

    override fun display(d: d_2?) {}
    override fun dismiss() {}
    override fun getStatus(): Status {
        return Status.Ready
    }

    override fun tryDisplay(
        message: InAppMessage,
        activity: Activity?,
        appEventsNotifier: ActivityTracker,
        reporter: InAppAnalytics
    ): Boolean {
        when (kind) {
            3 -> {
                d_2.u("Trying to render")
                val iamModel = message.model
                // Chooses a dialog by the model's runtime type; any other model type gives null,
                // and the method returns false after the No renderer found message.
                val renderer: z0_2? = when (iamModel) {
                    is ListContent -> SimpleMessageDialog(iamModel)
                    is EmptyContent -> NpsDialogPresenter(iamModel)
                    is ReportWithItems -> ReportWithItemsDialog(iamModel)
                    is EventTrigger -> EventTriggerDialog(iamModel)
                    else -> null
                }
                // These ?. assignments do nothing when no renderer matched, so the null check
                // below is the only place that case is handled.
                renderer?.b = MessageCallback(6, reporter, message)
                renderer?.c = ReporterListener(reporter, 9)
                renderer?.e = DefaultRendererCallback.INSTANCE
                renderer?.d = CtaInteractionHandler(renderer, reporter)
                if (renderer != null) {
                    // Checks run in this order: foreground, activity alive, keyboard hidden,
                    // window focus. The first check that fails passes its reason to d_2.u, and
                    // control falls through to the final message and false.
                    val isInForeground = appEventsNotifier.inForeground
                    if (!isInForeground) {
                        d_2.u("Application is not in foreground")
                    }
                    if (isInForeground) {
                        // activity must be non-null once the app is in the foreground, or the !!
                        // throws NullPointerException.
                        val isActivityAvailable = !activity!!.isFinishing && !activity.isDestroyed
                        if (!isActivityAvailable) {
                            d_2.u("Unable to display in app - activity is not available")
                        }
                        if (isActivityAvailable) {
                            val rect = Rect()
                            val view = activity.findViewById<View>(android.R.id.content)!!
                            // Converts 100dp to pixels for this screen; at a density of 2.0 this
                            // is 200px.
                            val keyboardThreshold = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 100.0f,
                                activity.resources.displayMetrics
                            )
                            view.getWindowVisibleDisplayFrame(rect)
                            // A visible frame more than 100dp shorter than the root view means the keyboard is open
                            val isKeyboardHidden = !(view.rootView.height - rect.height() > keyboardThreshold)
                            if (!isKeyboardHidden) {
                                d_2.u("Unable to display in app - the keyboard is shown")
                            }
                            if (isKeyboardHidden) {
                                // A lack of window focus is read as another dialog sitting over
                                // the activity.
                                val hasWindowFocus = activity.hasWindowFocus()
                                if (!hasWindowFocus) {
                                    d_2.u("Unable to display in app - presenting other dialog")
                                }
                                if (hasWindowFocus) {
                                    d_2.u("Will render by specific renderer")
                                    // Rendering is handed to the UI thread through TaskRunnable;
                                    // true means it was scheduled, not that it finished.
                                    activity.runOnUiThread(TaskRunnable(16, renderer, activity))
                                    return true
                                }
                            }
                        }
                    }
                    d_2.u("Conditions are not met can't render message")
                } else {
                    d_2.u("No renderer found")
                }
                return false
            }
            else -> return false
        }
    }

    override fun toString(): String {
        // Only kind 1 gets a fixed name; every other kind uses the default Object string.
        return when (kind) {
            1 -> "NoEventIamTrigger"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * Shared instances for kinds 0 and 1; neither renders, since tryDisplay acts only for kind
         * 3.
         */
        val NO_OP: NoOpInAppHandler = NoOpInAppHandler(0)
        val NO_EVENT_TRIGGER: NoOpInAppHandler = NoOpInAppHandler(1)
    }
}
