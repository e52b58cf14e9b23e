/*
 * Bundles a screen's progress controller and analytics tracker so calls can take one argument.
 */
package app.session;

import app.analytics.AnalyticsTracker;
import app.progress.ProgressController;

/** What a sign-in or sign-up screen's calls report to: its progress indicator and the analytics tracker. */
public final class SessionContext {
    public final ProgressController progress;
    public final AnalyticsTracker analytics;

    public SessionContext(ProgressController progress, AnalyticsTracker analytics) {
        this.progress = progress;
        this.analytics = analytics;
    }
}
