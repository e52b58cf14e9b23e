/*
 * Reacts to a session resume. Success is logged and starts the in-app manager's session. Failure
 * is logged, and the stored sign-up flag is cleared only when requiresRelogin is true. kind
 * appears in the log lines and nowhere else.
 */
package util;

import com.dalbelix.kdex.application.BaseApplication;

import locator.AppServiceLocator;
import module.AppModule;
import timber.log.Timber;

/**
 * Told how AuthService.resumeSession ended. A resumed session starts its in-app messages. When
 * the server wants a new sign-up, the sign-up is marked incomplete (preference
 * copilot_signup_complete), so the next start registers again. kind names the caller; 9 is the
 * app start.
 */
public final class SessionResumeCallback {
    public final int kind;

    public SessionResumeCallback(int kind) {
        this.kind = kind;
    }

    public void onSessionResumed() {
        Timber.i("Copilot: session resumed (%d)", kind);
        AppServiceLocator.getInstance().inAppManager.startSession(null);
    }

    public void onSessionFailed(boolean requiresRelogin, String reason) {
        Timber.w("Copilot: session resume failed (%d): %s", kind, reason);
        if (requiresRelogin) {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            AppModule.defaultPreferences(BaseApplication.instance).edit().putBoolean("copilot_signup_complete", false).apply();
        }
    }
}
