/*
 * Base for events that come from the app: the origin is always App, and p() starts a fresh map
 * with the sub-event's report value under copilot_event_name.
 */
package analytics.events

import com.bumptech.glide.d_2
import com.cyvotia.analytics.EventOrigin
import com.cyvotia.inapp.events.CopilotSystemEvent.SubEvent

abstract class AppEvent(val subEvent: SubEvent) : d_2() {

    final override fun n(): EventOrigin {
        return EventOrigin.App
    }

    override fun p(): HashMap<String, Any?> {
        val properties = hashMapOf<String, Any?>()
        properties["copilot_event_name"] = subEvent.reportValue
        return properties
    }
}
