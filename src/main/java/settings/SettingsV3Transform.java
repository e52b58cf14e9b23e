/*
 * Reads each setting with the org.json opt getters, so keys that are missing or of the wrong type
 * fall back to defaults instead of throwing. All values go to the Settings constructor in one
 * call. The nested session and features objects are replaced by empty ones when absent, so their
 * keys also take defaults.
 */
package settings;

import measurement.TimeSource;
import org.json.JSONObject;
import settingsmodel.Settings;
import settingsmodel.SettingsJsonTransform;

/**
 * Reads settings_version 3 JSON; absent keys take their defaults (an hour's cache, 8 custom
 * exception events, 4 complete sessions, reports collected, ANRs and build ids not).
 * Without "expires_at" the settings expire cache_duration seconds from now.
 */
public class SettingsV3Transform implements SettingsJsonTransform {
    /** On-demand uploads per minute when the JSON doesn't say. */
    final int defaultUploadRatePerMinute;

    /**
     * Kept as an int and widened to double when it serves as the default upload rate.
     */
    public SettingsV3Transform(int defaultUploadRatePerMinute) {
        this.defaultUploadRatePerMinute = defaultUploadRatePerMinute;
    }

    @Override
    public Settings buildFromJson(TimeSource clock, JSONObject json) {
        // Measured in seconds; 3600 when absent.
        int cacheDuration = json.optInt("cache_duration", 3600);
        JSONObject session = json.optJSONObject("session");
        if (session == null) session = new JSONObject();
        JSONObject features = json.optJSONObject("features");
        if (features == null) features = new JSONObject();
        // cacheDuration * 1000L is computed in long, so large durations do not overflow int.
        // Example: cache_duration 3600 read at now = 1,000,000 ms gives 4,600,000. An expires_at
        // that is present but not numeric reads as 0.
        long expiresAt = json.has("expires_at") ? json.optLong("expires_at")
                : clock.getCurrentTimeMillis() + cacheDuration * 1000L;
        // The arguments are positional, so their order must match the Settings constructor. When
        // keys are absent, settings_version defaults to 0, the backoff base to 1.2 and the step
        // duration to 60.
        return new Settings(expiresAt, json.optInt("settings_version", 0), cacheDuration,
                json.optDouble("on_demand_upload_rate_per_minute", defaultUploadRatePerMinute),
                json.optDouble("on_demand_backoff_base", 1.2),
                json.optInt("on_demand_backoff_step_duration_seconds", 60),
                session.optInt("max_custom_exception_events", 8),
                session.optInt("max_complete_sessions_count", 4),
                features.optBoolean("collect_reports", true),
                features.optBoolean("collect_anrs", false),
                features.optBoolean("collect_build_ids", false));
    }
}
