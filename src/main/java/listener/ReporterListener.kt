/*
 * Usable wherever a (DismissedType) -> Unit is expected. Each call passes the dismissal type
 * straight to the reporter's trackDismissed, one event per call.
 */
package listener

import com.cyvotia.inapp.InAppAnalytics
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent.DismissedType

/** Reports how the user dismissed a message (kind 9). */
class ReporterListener(private val reporter: InAppAnalytics, private val kind: Int) : (DismissedType) -> Unit {
    override fun invoke(type: DismissedType) {
        reporter.trackDismissed(type)
    }
}
