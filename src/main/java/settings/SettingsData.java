/*
 * Immutable result of a SettingsParser. It groups the expiry time, SessionLimits, FeatureFlags and
 * the three on-demand upload values.
 */
package settings;

import session.SessionLimits;

/** Settings as parsed by a SettingsParser: when they expire (epoch ms), limits, flags and upload back-off. */
public final class SettingsData {
    /**
     * An absolute epoch time in milliseconds, unlike the step duration below, which is in seconds.
     */
    public final long expiresAtMillis;
    public final SessionLimits sessionLimits;
    public final FeatureFlags featureFlags;
    /**
     * Stored as doubles, so fractional rates and bases such as 1.2 fit.
     */
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;

    public SettingsData(long expiresAtMillis, SessionLimits sessionLimits, FeatureFlags featureFlags,
                        double onDemandUploadRatePerMinute, double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionLimits = sessionLimits;
        this.featureFlags = featureFlags;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
    }
}
