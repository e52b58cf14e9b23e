/*
 * Runs as a no-argument function when the message dialog shows, and sends an in-app displayed
 * event with the message's report properties plus its id.
 */
package callback

import com.cyvotia.inapp.InAppAnalytics
import com.cyvotia.inapp.InAppMessage
import com.cyvotia.inapp.events.CopilotSystemEvent

/** Reports that the message's dialog is now on screen (kind 6). */
class MessageCallback(private val kind: Int, private val reporter: InAppAnalytics, private val message: InAppMessage) :
    () -> Unit {

    override fun invoke() {
        // A copy, so adding message_id leaves the model's own report map unchanged.
        val properties = HashMap<Any?, Any?>(message.model.report)
        properties["message_id"] = message.messageId
        reporter.trackInAppEvent(CopilotSystemEvent.SubEvent.InAppDisplayed.reportValue, properties)
    }
}
