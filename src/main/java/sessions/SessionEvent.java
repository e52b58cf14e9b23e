/*
 * Immutable record of three public final fields with no validation.
 */
package sessions;

/** One app-session event sent on the session transport: what happened and to which session. */
public final class SessionEvent {
    public final String eventType;
    public final String sessionId;
    public final long timestampUs;

    public SessionEvent(String eventType, String sessionId, long timestampUs) {
        this.eventType = eventType;
        this.sessionId = sessionId;
        this.timestampUs = timestampUs;
    }
}
