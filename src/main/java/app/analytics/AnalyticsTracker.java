/*
 * Sends app events to Firebase Analytics. Each call builds a fresh Bundle of string parameters and
 * passes it with an event name to logEvent. One tracker is kept in the static instance field,
 * which every constructor call overwrites, and getInstance creates a tracker only while that field
 * is null. The firmware-failure method fixes the event name and picks the fw_type value from a
 * flag; the other methods take the event name from the caller.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTracker {
    public static AnalyticsTracker instance;
    public final FirebaseAnalytics analytics;

    public AnalyticsTracker(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
        // Publishing here means a tracker made with new also becomes the one getInstance returns.
        instance = this;
    }

    /**
     * Builds a tracker only while instance is null; after that, calls ignore the context and
     * return the existing tracker.
     */
    public static AnalyticsTracker getInstance(Context context) {
        if (instance == null) {
            new AnalyticsTracker(context);
        }
        return instance;
    }

    /** Logs the event under its name, with its value as the "value" parameter. */
    public final void track(app.analytics.event.AnalyticsEvent event) {
        Bundle bundle = new Bundle();
        bundle.putString("value", event.value);
        this.analytics.logEvent(event.name, bundle);
    }

    /**
     * Logs the name with an empty parameter bundle, the same as logSimpleEvent.
     */
    public final void logAlternateEvent(String eventName) {
        Bundle bundle = new Bundle();
        this.analytics.logEvent(eventName, bundle);
    }

    public final void logEventWithFileType(String eventName, String fileType) {
        Bundle bundle = new Bundle();
        bundle.putString("param_file_type", fileType);
        this.analytics.logEvent(eventName, bundle);
    }

    public final void logFirmwareUpdateFailed(String deviceName, String failureReason, boolean isMainFirmware) {
        FirebaseAnalytics firebaseAnalytics = this.analytics;
        Bundle bundle;
        String firmwareType;

        // Both branches add the same device parameter; the flag only picks fw_type: true gives
        // main_fw_update and false gives ble_fw_update.
        if (isMainFirmware) {
            bundle = new Bundle();
            bundle.putString("param_device_info", deviceName);
            firmwareType = "main_fw_update";
        } else {
            bundle = new Bundle();
            bundle.putString("param_device_info", deviceName);
            firmwareType = "ble_fw_update";
        }

        bundle.putString("fw_type", firmwareType);
        bundle.putString("param_reason", failureReason);
        firebaseAnalytics.logEvent("fw_update_failed", bundle);
    }


    public final void logSimpleEvent(String eventName) {
       Bundle bundle = new Bundle();
        this.analytics.logEvent(eventName, bundle);
    }
}
