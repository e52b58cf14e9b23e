/*
 * Immutable pair of count limits. No range check is made.
 */
package session;

/** Per-session limits from the settings: custom exception events kept, and complete sessions kept. */
public final class SessionLimits {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    /**
     * SettingsV3Transform's defaults for these two counts are 8 and 4.
     */
    public SessionLimits(int maxCustomExceptionEvents, int maxCompleteSessionsCount) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
