/*
 * Every field is public and final and is assigned once in the constructor, so new settings always
 * mean a new Settings object rather than an edit to an existing one.
 */
package settingsmodel;

/** Crash-reporting settings from the server, valid until expiresAtMillis. */
public final class Settings {
    public final long expiresAtMillis;
    public final int settingsVersion;
    public final int cacheDurationSeconds;
    public final double onDemandUploadRatePerMinute;
    public final double onDemandBackoffBase;
    public final int onDemandBackoffStepDurationSeconds;
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;
    public final boolean collectReports;
    public final boolean collectAnrs;
    public final boolean collectBuildIds;

    /**
     * Arguments are stored exactly as passed, with no range checks, so a negative duration or rate
     * is kept. The parameter list has runs of the same type (two ints, two doubles, three ints,
     * three booleans), so two swapped arguments still compile and would go unnoticed.
     */
    public Settings(long expiresAtMillis, int settingsVersion, int cacheDurationSeconds, double onDemandUploadRatePerMinute,
                    double onDemandBackoffBase, int onDemandBackoffStepDurationSeconds, int maxCustomExceptionEvents,
                    int maxCompleteSessionsCount, boolean collectReports, boolean collectAnrs, boolean collectBuildIds) {
        this.expiresAtMillis = expiresAtMillis;
        this.settingsVersion = settingsVersion;
        this.cacheDurationSeconds = cacheDurationSeconds;
        this.onDemandUploadRatePerMinute = onDemandUploadRatePerMinute;
        this.onDemandBackoffBase = onDemandBackoffBase;
        this.onDemandBackoffStepDurationSeconds = onDemandBackoffStepDurationSeconds;
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
        this.collectBuildIds = collectBuildIds;
    }
}
