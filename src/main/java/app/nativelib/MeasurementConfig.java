/*
 * Loads the app's manifest meta-data once, at construction, and answers flag, boolean and consent
 * lookups from that bundle. Lookups never throw: a missing key, or for the boolean lookups a
 * non-boolean value, yields the flag default, null or UNINITIALIZED.
 */
package app.nativelib;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.components.Component;

/** Measurement settings from the app's manifest meta-data; a {@link Flag} not set there takes its default. */
public final class MeasurementConfig extends Component {
    /** App id for which faster debug logging is on, from meta-data "debug.firebase.analytics.app". */
    public final String debugAppId;
    private final Bundle metaData;

    public MeasurementConfig(MeasurementRuntime host) {
        super(host);
        Bundle data = null;
        try {
            ApplicationInfo info = host.context.getPackageManager().getApplicationInfo(host.context.getPackageName(), PackageManager.GET_META_DATA);
            data = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: every setting takes its default
        }
        // metaData is null when the manifest declares no meta-data, so an empty bundle is used
        // instead and later lookups need no null checks.
        metaData = data == null ? new Bundle() : data;
        // Null when the key is absent or its value is not a string.
        debugAppId = metaData.getString("debug.firebase.analytics.app");
    }

    public Object getString(String appId, Flag flag) {
        Object value = metaData.get(flag.key);
        // Any value type is turned into text, so an integer 5 in meta-data yields "5"; only an
        // absent key falls back to the default, which may be null, as for APP_CONFIG_VALUE.
        return value != null ? String.valueOf(value) : flag.defaultValue;
    }

    public boolean isEnabled(String appId, Flag flag) {
        Object value = metaData.get(flag.key);
        // A non-boolean value such as the string "true" is ignored; then only a default of exactly
        // Boolean.TRUE counts, so APP_RECEIVER is on and PRIORITIZE_CONSENT is off when unset.
        if (value instanceof Boolean) return (Boolean) value;
        return Boolean.TRUE.equals(flag.defaultValue);
    }

    /** A boolean meta-data value, null when absent or not a boolean. */
    public Boolean getBoolean(String key) {
        Object value = metaData.get(key);
        return value instanceof Boolean ? (Boolean) value : null;
    }

    /**
     * Consent default from meta-data: a boolean gives GRANTED/DENIED; with {@code allowText} a
     * "granted"/"denied" string counts too. Anything else is UNINITIALIZED.
     */
    public ConsentStatus getConsentStatus(String key, boolean allowText) {
        Object value = metaData.get(key);
        if (value instanceof Boolean) return ConsentStatus.of((Boolean) value);
        // Strings are compared exactly, so "Granted" or "true" give UNINITIALIZED.
        if (allowText && value instanceof String) {
            if ("granted".equals(value)) return ConsentStatus.GRANTED;
            if ("denied".equals(value)) return ConsentStatus.DENIED;
        }
        return ConsentStatus.UNINITIALIZED;
    }

    /** Whether the measurement service runs in this app's process (meta-data "google_analytics_local_service"). */
    public boolean isServiceLocal() {
        // An absent or non-boolean value counts as false.
        return Boolean.TRUE.equals(getBoolean("google_analytics_local_service"));
    }
}
