/*
 * Holds either a blocked reason or a dismissed type as one in-app event, and p() checks which of
 * the two was stored to decide what it adds to the inherited map.
 */
package analytics.events

import collections.EmptyPropertyMap
import com.cyvotia.inapp.events.CopilotSystemEvent.SubEvent
import com.cyvotia.inapp.events.InAppBlockedAnalyticsEvent.InAppBlockedReason
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent.DismissedType

class InAppDetailEvent : InAppEvent {

    val detail: Enum<*>

    constructor(
        reason: InAppBlockedReason,
        generalProperties: Map<String, Any?>
    ) : super(SubEvent.InAppBlocked, generalProperties) {
        this.detail = reason
    }

    /**
     * Dismissed events carry no general properties, so only the type's own value map is added to
     * the event-name entry.
     */
    constructor(
        type: DismissedType
    ) : super(SubEvent.InAppDismissed, EmptyPropertyMap.EMPTY) {
        this.detail = type
    }

    override fun p(): HashMap<String, Any?> {
        when (detail) {
            is InAppBlockedReason -> {
                val properties = super.p()
                // A blocked event adds one reason entry on top of the general properties given to
                // the constructor.
                properties["reason"] = detail.reportValue
                return properties
            }

            is DismissedType -> {
                val properties = super.p()
                // putAll runs after the inherited entries, so a key in detail.value replaces a
                // same-named entry such as copilot_event_name.
                properties.putAll(detail.value)
                return properties
            }

            else -> throw IllegalArgumentException()
        }
    }
}
