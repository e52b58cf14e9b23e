/*
 * Wraps the measurement preferences file with typed accessors: the LongPref, StringPref,
 * BooleanPref and BundlePref fields each bind one key, while consent, trigger URIs and deferred
 * collection are read and written directly. Every write uses apply, so the in-memory value changes
 * at once and reaches disk later. The session check compares the current time with the stored last
 * activity time.
 */
package app.nativelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

import app.components.Component;
import app.preferences.StringPref;

/** The measurement runtime's stored state (consent, session, first open, app ids, trigger URIs). */
public final class MeasurementPrefs extends Component {
    /** Idle time after which a session counts as expired. */
    static final long SESSION_TIMEOUT_MS = 30 * 60 * 1000L;

    public final SharedPreferences prefsFile;
    private final Context context;
    public final LongPref sessionIdPref;
    public final LongPref lastActivityTime;
    public final LongPref firstOpenTime;
    public final StringPref appInstanceIdPref;
    public final StringPref rolloutsPref;
    public final StringPref referrerPref;
    public final StringPref personalizedAdsPref;
    public final BundlePref defaultParamsPref;
    public final BooleanPref initFlag;
    public final BooleanPref startNewSession;

    public MeasurementPrefs(MeasurementRuntime host) {
        super(host);
        context = host.context;
        // MODE_PRIVATE keeps the file readable only by this app; every pref object below shares
        // this one file.
        prefsFile = context.getSharedPreferences("com.google.android.gms.measurement.prefs", Context.MODE_PRIVATE);
        sessionIdPref = new LongPref(prefsFile, "session_id", 0L);
        // Stored under "last_pause_time"; isSessionTimedOut measures idle time from this value.
        lastActivityTime = new LongPref(prefsFile, "last_pause_time", 0L);
        firstOpenTime = new LongPref(prefsFile, "first_open_time", 0L);
        appInstanceIdPref = new StringPref(prefsFile, "app_instance_id");
        rolloutsPref = new StringPref(prefsFile, "rollouts");
        referrerPref = new StringPref(prefsFile, "referrer");
        personalizedAdsPref = new StringPref(prefsFile, "allow_personalized_ads");
        defaultParamsPref = new BundlePref(prefsFile, "default_event_parameters");
        // BooleanPref reads false until set, so a fresh install reads false here.
        initFlag = new BooleanPref(prefsFile, "has_been_opened");
        startNewSession = new BooleanPref(prefsFile, "start_new_session");
    }

    public SharedPreferences getPreferences() {
        return prefsFile;
    }

    public SharedPreferences getDefaultPreferences() {
        // The app's own default preferences file, named the way the platform names it: the package
        // name plus "_preferences".
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public ConsentSettings getConsentSettings() {
        // Before the first setConsentSettings call the stored text is null, and
        // ConsentSettings.parse receives that null.
        return ConsentSettings.parse(prefsFile.getString("consent_settings", null));
    }

    public void setConsentSettings(ConsentSettings settings) {
        prefsFile.edit().putString("consent_settings", settings.serialize()).apply();
    }

    /** Whether a setting from {@code source} may replace the stored consent. */
    public boolean canOverrideConsent(int source) {
        return ConsentSettings.isHigherPrecedence(source, getConsentSettings().source);
    }

    public boolean isSessionTimedOut(long now) {
        // The test is strictly greater than. With last activity at 1,000,000 ms, a now of
        // 2,800,000 is not timed out and 2,800,001 is. If no activity was ever stored the value is
        // 0, so any current time counts as timed out.
        return now - lastActivityTime.get() > SESSION_TIMEOUT_MS;
    }

    public void setDeferredAnalyticsCollection(boolean deferred) {
        prefsFile.edit().putBoolean("deferred_analytics_collection", deferred).apply();
    }

    /** Registered trigger URIs: key to registration time, stored as "key:time,...". */
    public SparseArray<Long> getTriggerUris() {
        SparseArray<Long> array = new SparseArray<>();
        String text = prefsFile.getString("trigger_uris", "");
        // Example: "5:1000,7:2000" gives keys 5 and 7 with times 1000 and 2000. An empty string
        // splits into one empty entry, and an entry with no colon, or with the colon first, fails
        // the i > 0 test and is skipped. A non-numeric key or time throws NumberFormatException.
        for (String entry : text.split(",")) {
            int i = entry.indexOf(':');
            if (i > 0) array.put(Integer.parseInt(entry.substring(0, i)), Long.parseLong(entry.substring(i + 1)));
        }
        return array;
    }

    public void setTriggerUris(SparseArray<Long> array) {
        StringBuilder sb = new StringBuilder();
        // SparseArray iterates keys in ascending order, so the text is sorted by key and parses
        // back to the same array; an empty array stores "", which reads back as empty.
        for (int i = 0; i < array.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(array.keyAt(i)).append(':').append(array.valueAt(i));
        }
        prefsFile.edit().putString("trigger_uris", sb.toString()).apply();
    }

    /** A boolean kept under one key. */
    public static final class BooleanPref {
        private final SharedPreferences prefs;
        private final String key;

        BooleanPref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public boolean get() {
            // An absent key reads as false.
            return prefs.getBoolean(key, false);
        }

        public void set(boolean value) {
            prefs.edit().putBoolean(key, value).apply();
        }
    }

    /** A bundle of string/number/boolean values kept as JSON under one key. */
    public static final class BundlePref {
        private final SharedPreferences prefs;
        private final String key;

        BundlePref(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public Bundle getBundle() {
            Bundle bundle = new Bundle();
            String text = prefs.getString(key, null);
            // No stored text gives an empty bundle.
            if (text == null) return bundle;
            try {
                JSONObject json = new JSONObject(text);
                for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                    String k = it.next();
                    // JSONObject yields Integer or Long for whole numbers and Double for decimals,
                    // so 3 is put as 3L and 2.5 as 2.5. Anything else, including nested objects
                    // and JSON null, is stored as its text, so JSON null becomes "null".
                    Object v = json.get(k);
                    if (v instanceof Boolean) bundle.putBoolean(k, (Boolean) v);
                    else if (v instanceof Integer || v instanceof Long) bundle.putLong(k, ((Number) v).longValue());
                    else if (v instanceof Number) bundle.putDouble(k, ((Number) v).doubleValue());
                    else bundle.putString(k, String.valueOf(v));
                }
            } catch (JSONException e) {
                // Text that cannot be parsed is removed so the next read starts empty; parsing
                // fails in the constructor before any put, so the bundle returned here is empty.
                prefs.edit().remove(key).apply();
            }
            return bundle;
        }
    }
}
