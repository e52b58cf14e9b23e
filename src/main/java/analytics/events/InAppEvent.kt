/*
 * Makes m() always return cplt_in_app and merges generalProperties into the AppEvent map; putAll
 * lets a copilot_event_name key replace the sub-event value.
 */
package analytics.events

import com.cyvotia.inapp.events.CopilotSystemEvent.SubEvent

abstract class InAppEvent(subEvent: SubEvent, val generalProperties: Map<String, Any?>) :
    AppEvent(subEvent) {

    final override fun m(): String {
        return "cplt_in_app"
    }

    override fun p(): HashMap<String, Any?> {
        val properties = super.p()
        properties.putAll(generalProperties)
        return properties
    }
}
