/*
 * Records consent, user properties and TCF data in the runtime's preferences, logging each change.
 * Consent calls weigh the proposed source against the stored one and skip lower-precedence input
 * unless told to prioritize. Events go straight to the Firebase Analytics client, and queued
 * trigger URIs are drained one by one.
 */
package app.nativelib;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.dalbelix.kdex.managers.ManagerCallback;
import com.google.android.gms.internal.measurement.r0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayDeque;
import java.util.Deque;

import app.components.Component;
import app.prefwatch.PrefChangeListener;

/** Front of the measurement runtime: consent, user properties, app instance id, TCF data and trigger URIs. */
public final class EventManager extends Component {
    public ManagerCallback eventInterceptor;
    public PrefChangeListener prefListener;
    public TcfTask tcfTask;
    public final ReferrerState referrerState;
    public boolean registeringTriggerUri;
    public int triggerUriState;
    public String appInstanceId;
    public ConsentSettings currentConsent;
    public final Deque<TriggerUri> pendingTriggerUris = new ArrayDeque<>();

    public EventManager(MeasurementRuntime host) {
        super(host);
        referrerState = new ReferrerState(host);
    }

    public Component getSessionHelper() {
        // The cast assumes the host is a MeasurementRuntime.
        return ((MeasurementRuntime) host).sessionManager;
    }

    /** Stores the consent when its source outranks the stored one, or when it is to be prioritized. */
    public void applyConsent(ConsentSettings settings, long time, boolean prioritize) {
        MeasurementPrefs prefs = getPrefs();
        // canOverrideConsent is asked first unless prioritize is set; when it refuses, nothing is
        // stored and currentConsent keeps its old value.
        if (!prioritize && !prefs.canOverrideConsent(settings.source)) {
            getLogger().info.logValue(settings.source, "Lower precedence consent source ignored, proposed source");
            return;
        }
        prefs.setConsentSettings(settings);
        currentConsent = settings;
        getLogger().verbose.logValues(settings.serialize(), "Setting consent, at", time);
    }

    public void applyStoredConsent(ConsentSettings settings) {
        // Replaces the cached consent without a precedence check or a write to the preferences.
        currentConsent = settings;
    }

    public void applyDmaConsent(DmaConsentSettings settings, boolean prioritize) {
        MeasurementPrefs prefs = getPrefs();
        // Missing or malformed stored text parses to source 100, so any proposed source up to 100
        // then wins.
        int stored = DmaConsentSettings.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
        if (!prioritize && !ConsentSettings.isHigherPrecedence(settings.source, stored)) {
            getLogger().info.logValue(settings.source, "Lower precedence consent source ignored, proposed source");
            return;
        }
        // apply writes to disk asynchronously, but the in-memory preferences see the new text at
        // once.
        prefs.getPreferences().edit().putString("dma_consent_settings", settings.serialized).apply();
        getLogger().verbose.logValue(settings.serialized, "Setting DMA consent");
    }

    public void setUserProperty(String origin, String name, String value, boolean fromApp) {
        // A null value passed to putString removes the key rather than storing anything.
        getPrefs().getPreferences().edit().putString("user_property_" + name, value).apply();
        getLogger().verbose.logValues(name, "Setting user property from " + origin, value);
    }

    /** Stores a user property set automatically (origin "auto", e.g. the session id "_sid") at timestampMs. */
    public void setUserProperty(long timestampMs, Object value, String origin, String name) {
        // String.valueOf turns a null value into the text "null", unlike the overload above, which
        // removes the key for null.
        getPrefs().getPreferences().edit().putString("user_property_" + name, String.valueOf(value)).apply();
        getLogger().verbose.logValues(name, "Setting user property from " + origin + " at " + timestampMs, value);
    }

    /** Logs an event of the given origin (e.g. "auto" for session starts): it is kept by the analytics client. */
    public void logEvent(long timestampMs, Bundle params, String origin, String name) {
        // getInstance returns the process-wide client, so repeated calls reuse it.
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(((MeasurementRuntime) host).context);
        analytics.a.b(new r0_2(analytics.a, origin, name, params, true));
        getLogger().verbose.logValues(name, "Logging event at " + timestampMs + ", origin " + origin + ", name", params);
    }

    public void setAppInstanceId(String id) {
        appInstanceId = id;
    }

    public void onMeasurementEnabled() {
        getLogger().debug.log("Measurement enabled, recording app launch");
    }

    /** Reads the IAB TCF values of the default preferences and keeps them for the next upload. */
    public void refreshTcf() {
        SharedPreferences tcf = getPrefs().getDefaultPreferences();
        String tcString = tcf.getString("IABTCF_TCString", null);
        // -1 marks an absent gdprApplies, giving "gdprApplies=-1;tcString=" when neither key is
        // set.
        int gdprApplies = tcf.getInt("IABTCF_gdprApplies", -1);
        String stored = "gdprApplies=" + gdprApplies + ";tcString=" + (tcString == null ? "" : tcString);
        // Overwrites the previous stored_tcf_param each time, so only the latest read is kept.
        getPrefs().getPreferences().edit().putString("stored_tcf_param", stored).apply();
        getLogger().debug.logValue(gdprApplies, "Tcf preferences read, gdprApplies");
    }

    /**
     * Starts registering the next queued trigger URI. This build has no attribution API to register
     * with, so a queued URI is logged and dropped.
     */
    public void processTriggerUris() {
        // While a registration is in progress, nothing is taken from the queue.
        if (registeringTriggerUri) return;
        TriggerUri next = pendingTriggerUris.poll();
        if (next == null) return;
        getLogger().debug.logValue(next.uri, "No attribution API, trigger URI dropped");
        // Recurses until the queue is empty, so one call drains every queued URI; stack depth
        // grows with the queue length.
        processTriggerUris();
    }
}
