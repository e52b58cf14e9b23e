/*
 * Reacts to a session start. Success is logged, records the sign-up flag as true, then starts the
 * in-app manager's session. Failure is only logged, leaving the flag as it was.
 */
package util;

import com.dalbelix.kdex.application.BaseApplication;

import locator.AppServiceLocator;
import module.AppModule;
import timber.log.Timber;

/**
 * Told how AuthService.startSession ended. A started session marks the sign-up as complete
 * (preference copilot_signup_complete), so the next start resumes it, and starts the session's
 * in-app messages. kind names the caller; 9 is the app start.
 */
public final class SessionStartCallback {
    public final int kind;

    public SessionStartCallback(int kind) {
        this.kind = kind;
    }

    public void onSessionStarted() {
        Timber.i("Copilot: session started (%d)", kind);
        // The flag is stored before the in-app session starts, so it is set even if that start
        // throws.
        AppModule.defaultPreferences(BaseApplication.instance).edit().putBoolean("copilot_signup_complete", true).apply();
        AppServiceLocator.getInstance().inAppManager.startSession(null);
    }

    public void onSessionFailed(String reason) {
        Timber.w("Copilot: session start failed (%d): %s", kind, reason);
    }
}
