/*
 * Reporting calls for in-app messaging: actions, blocks with a reason and id, dismissals, named
 * events, impressions, user properties and readiness. Some calls take a map of extra data.
 */
package com.cyvotia.inapp;

import com.cyvotia.inapp.events.InAppBlockedAnalyticsEvent.InAppBlockedReason;
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent.DismissedType;

import java.util.Map;

public interface InAppAnalytics {
    void trackAction(String actionName);

    void trackBlocked(InAppBlockedReason reason, String id, Map context);

    void trackDismissed(DismissedType dismissedType);

    void trackEvent(String eventName, Map context);

    void trackImpression(Map context);

    void setUserProperties(Map params);

    void trackReady();

    void trackInAppEvent(String actionName, Map context);
}
