/*
 * Keeps a session id in the prefs. Each start call opens a new session only when the previous one
 * has timed out, and it always stamps the activity time.
 */
package app.nativelib;

import app.components.Component;

/** Starts sessions: {@link #timer} begins a new session id when the last one expired. */
public final class SessionManager extends Component {
    public final SessionTimer timer = new SessionTimer();

    public SessionManager(MeasurementRuntime host) {
        super(host);
    }

    public final class SessionTimer {
        public void start() {
            MeasurementPrefs prefs = getPrefs();
            long now = System.currentTimeMillis();
            // The new id is the start time in whole seconds; for example, now = 12,345 ms gives id
            // 12.
            if (prefs.isSessionTimedOut(now)) prefs.sessionIdPref.set(now / 1000);
            // The activity time is written after the timeout check, so the check still sees the
            // previous activity.
            prefs.lastActivityTime.set(now);
        }
    }
}
