package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import app.core.DependencyKey;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Stand-in for Firebase's analytics-connector component registrar: its factory builds the analytics
 * connector from the component container, here the process's analytics client (an i0_2).
 */
public final class AnalyticsConnectorRegistrar {
    private AnalyticsConnectorRegistrar() {
    }

    public static Object _lambda$getComponents$0(DependencyKey container) {
        Context context = (Context) container.get(Context.class);
        return FirebaseAnalytics.getInstance(context).a;
    }
}
