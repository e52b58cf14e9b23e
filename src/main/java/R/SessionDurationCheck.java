/*
 * Keeps session toggles at least 100 ms apart. markToggleTime stamps the elapsed-realtime clock,
 * and waitMinimumDuration sleeps until 100 ms have passed since that stamp. Both do nothing while
 * enabled is false.
 */
package R;

import app.logging.Logger2;

import android.os.SystemClock;

public final class SessionDurationCheck {
    public boolean enabled;
    /**
     * Stays 0 until markToggleTime runs, so a wait before any toggle usually returns at once.
     */
    public long lastToggleMillis;

    // Blocks until at least 100 ms have passed since the last toggle.
    public void waitMinimumDuration() {
        if (this.enabled) {
            while (true) {
                // elapsedRealtime is monotonic, so changes to the wall clock cannot shorten or
                // stretch the wait.
                long elapsed = SystemClock.elapsedRealtime() - this.lastToggleMillis;
                if (elapsed >= 100) {
                    return;
                }
                // Example: a toggle 30 ms ago gives remaining 70. The loop then rechecks after
                // sleeping.
                long remaining = 100 - elapsed;
                try {
                    Logger2.debug("OnEnableDisableSessionDurationCheck", "onDisableSession too soon, wait " + remaining + " ms");
                    Thread.sleep(remaining);
                } catch (InterruptedException e) {
                    Logger2.warn("OnEnableDisableSessionDurationCheck", "sleep interrupted");
                    // An interrupt ends the wait early instead of retrying.
                    return;
                }
            }
        }
    }

    public void markToggleTime() {
        if (this.enabled) {
            this.lastToggleMillis = SystemClock.elapsedRealtime();
        }
    }
}
