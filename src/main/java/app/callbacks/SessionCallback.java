/*
 * Captures a session's id, extra text, time, metadata and kind when it is made. It replays the
 * first four to the bridge once the deferred provider delivers it, so changes made later to the
 * caller's values never reach the bridge.
 */
package app.callbacks;

import app.crashlytics.bridge.DeferredSessionBridge;
import app.deferred.DeferredProvider;
import app.session.SessionMetadata;

import javax.inject.Provider;

/**
 * Opens a native session on the bridge once the bridge is available, with the values it was
 * created with.
 */
public final class SessionCallback implements DeferredProvider.Handler<DeferredSessionBridge> {
    private final String sessionId;
    private final String extra;
    private final long time;
    private final SessionMetadata metadata;
    public final int kind;

    public SessionCallback(String sessionId, String extra, long time, SessionMetadata metadata, int kind) {
        this.sessionId = sessionId;
        this.extra = extra;
        this.time = time;
        this.metadata = metadata;
        this.kind = kind;
    }

    @Override
    public void handle(Provider<DeferredSessionBridge> provider) {
        // The provider is read only here, at delivery time, and the captured values are passed in
        // their constructor order.
        provider.get().deferOpenSession(sessionId, extra, time, metadata);
    }
}
