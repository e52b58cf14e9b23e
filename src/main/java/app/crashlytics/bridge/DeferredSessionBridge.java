/*
 * Forwards session queries to a delegate bridge held in an atomic reference, and answers EMPTY or
 * false while that reference is null. The constructor passes itself to the provider's
 * whenAvailable inside an AppContextHelper. deferOpenSession also queues its work on that
 * provider, as a SessionCallback, instead of acting at once.
 */
package app.crashlytics.bridge;

import app.callbacks.SessionCallback;
import app.camera.AppContextHelper;
import app.deferred.DeferredProvider;
import app.session.SessionMetadata;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredSessionBridge {
    public static final CrashlyticsLogger EMPTY = CrashlyticsLogger.INSTANCE;
    public final AtomicReference<DeferredSessionBridge> delegate = new AtomicReference<>(null);
    public final DeferredProvider provider;

    public DeferredSessionBridge(DeferredProvider provider) {
        this.provider = provider;

        provider.whenAvailable(new AppContextHelper(this, 12));
    }

    public final CrashlyticsLogger getSessionSettings(String sessionId) {
        CrashlyticsLogger sessionSettings = EMPTY;
        // Reads the reference once into a local, so the null check and the forwarded call use the
        // same delegate even if another thread sets it in between.
        DeferredSessionBridge bridge = delegate.get();
        return bridge == null ? sessionSettings : bridge.getSessionSettings(sessionId);
    }

    public final boolean isReady() {
        DeferredSessionBridge bridge = delegate.get();
        return bridge != null && bridge.isReady();
    }

    public final boolean hasSession(String sessionId) {
        DeferredSessionBridge bridge = delegate.get();
        return bridge != null && bridge.hasSession(sessionId);
    }

    public final void deferOpenSession(String sessionId, String extra, long time, SessionMetadata sessionMetadata) {
        String message = "Deferring native open session: " + sessionId;
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }

        DeferredProvider deferred = this.provider;
        SessionCallback callback = new SessionCallback(sessionId, extra, time, sessionMetadata, 2);
        deferred.whenAvailable(callback);
    }
}
