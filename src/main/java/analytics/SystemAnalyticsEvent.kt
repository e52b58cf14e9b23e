/*
 * Wraps an event name and property map in the base event type, always reporting origin Sdk and
 * returning the map itself rather than a copy.
 */
package analytics

import com.cyvotia.analytics.EventOrigin

/**
 * An analytics event the SDK raises itself (origin Sdk). In-app messaging logs and ignores these;
 * only the app's own events can trigger messages.
 */
class SystemAnalyticsEvent(val eventName: String, private val properties: HashMap<String, Any>) :
    com.bumptech.glide.d_2() {
    override fun m(): String = eventName

    override fun n(): EventOrigin = EventOrigin.Sdk

    override fun p(): HashMap<String, Any> = properties
}
