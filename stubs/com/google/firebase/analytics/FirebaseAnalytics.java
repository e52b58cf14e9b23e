package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.r0_2;

import java.util.List;

/**
 * Stand-in for Firebase Analytics (not served here). One instance per process; logged events are
 * kept by its client a, and getEvents gives them back so the app and tests can read them.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final i0_2 a = new i0_2();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Logs an app event; dropped while collection is switched off. */
    public void logEvent(String name, Bundle params) {
        a.b(new r0_2(a, "app", name, params, true));
    }

    /** The events logged so far, oldest first. */
    public List<i0_2.Event> getEvents() {
        // Not part of Firebase Analytics, which sends events to its service and offers no way to
        // read them back.
        return a.getEvents();
    }
}
