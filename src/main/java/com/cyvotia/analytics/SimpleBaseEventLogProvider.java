/*
 * Adapts EventLogProvider so a subclass only supplies logEvent. Each tracked event triggers
 * logEvent with its name and attributes dropped, purge notices and activation changes are ignored,
 * and parameter maps are returned unchanged.
 */
package com.cyvotia.analytics;

import analytics.EventLogProvider;

import java.util.HashMap;
import java.util.Map;

public abstract class SimpleBaseEventLogProvider implements EventLogProvider {

    @Override
    public final void onEventPurged(String purgedEventName) {
        // do nothing
    }

    @Override
    public final void trackEvent(String eventName, Map eventAttributes) {
        // The event name and attributes are not passed on, so every event looks the same to the
        // subclass.
        logEvent();
    }

    public abstract void logEvent();

    @Override
    public final Map transformParameters(HashMap map) {
        return map;
    }

    @Override
    public final String getProviderName() {
        return "SimpleBaseEventLogProvider";
    }

    @Override
    public final void activate() { }

    @Override
    public final void deactivate() { }
}
