/*
 * Contract for one analytics destination: switched on and off by activate and deactivate, fed
 * events through trackEvent, and told of events purged unsent.
 */
package analytics;

import java.util.HashMap;
import java.util.Map;

/** A destination for the SDK's analytics events (see com.cyvotia.analytics.SimpleBaseEventLogProvider). */
public interface EventLogProvider {
    String getProviderName();

    /** Called when an event is dropped before it was sent. */
    void onEventPurged(String purgedEventName);

    void trackEvent(String eventName, Map eventAttributes);

    /** Turns the event's parameters into the form this provider sends. */
    Map transformParameters(HashMap parameters);

    void activate();

    void deactivate();
}
