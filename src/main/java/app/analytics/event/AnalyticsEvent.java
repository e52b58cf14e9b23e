/*
 * Name/value pair with a timestamp; since date is set at construction, build the event when it
 * occurs rather than later.
 */
package app.analytics.event;

import java.util.Date;

/** An analytics event: its name, a value, and when it happened (when it was made). */
public final class AnalyticsEvent {
    public final String name;
    public final String value;
    public final Date date = new Date();

    public AnalyticsEvent(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
