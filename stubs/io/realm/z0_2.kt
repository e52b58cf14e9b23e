package io.realm

import android.app.Activity
import android.app.Dialog
import com.cyvotia.inapp.AnalyticsReport
import com.cyvotia.inapp.InAppContent
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent.DismissedType

/**
 * The in-app SDK's presenter base, kept under the name R8 gave it in this package: renders one
 * in-app message (a, its model) on an activity and reports what the user does with it through the
 * callbacks the shower sets: b when it is shown, c when it is dismissed by the user, d for a CTA
 * interaction (name and properties), e once it is gone.
 */
abstract class z0_2(@JvmField val a: AnalyticsReport) {
    @JvmField
    var b: (() -> Unit)? = null

    @JvmField
    var c: ((DismissedType) -> Unit)? = null

    @JvmField
    var d: ((String?, Map<String, Any?>) -> Unit)? = null

    @JvmField
    var e: (() -> Unit)? = null

    /** Builds and shows the message on the activity. */
    abstract fun l(activity: Activity)

    /**
     * A CTA of the message was clicked: reports it with its position among the message's CTAs,
     * closes the dialog when the CTA asks for it, then performs the CTA's action.
     */
    fun h(cta: InAppContent, items: List<*>, activity: Activity, dialog: Dialog) {
        val properties = HashMap<String, Any?>()
        for ((key, value) in a.report) {
            properties[key.toString()] = value
        }
        properties["cta_index"] = items.indexOf(cta)
        d?.invoke(cta.message, properties)
        if (cta.enabled) {
            dialog.dismiss()
        }
        cta.options.k(activity)
    }
}
