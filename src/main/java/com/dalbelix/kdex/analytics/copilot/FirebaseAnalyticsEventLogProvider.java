/*
 * Forwards event logging, a user id and a collection on/off switch to Firebase Analytics, fetching
 * the FirebaseAnalytics instance from the stored application context on every call rather than
 * caching it. The constructor immediately applies the same Boolean.FALSE switch as
 * disableCollection, so the TRUE value is sent only when enableCollection is called later. Each
 * event map is copied entry by entry into a Bundle of string extras before it is handed to
 * logEvent.
 */
package com.dalbelix.kdex.analytics.copilot;

import eventlog.ListSelectionListener;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.i0_2;
import com.google.android.gms.internal.measurement.j0_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public class FirebaseAnalyticsEventLogProvider implements ListSelectionListener
{
    public final Context appContext;

    //----------------------------------------------------------------------------------------------
    public FirebaseAnalyticsEventLogProvider(Context context)
    {
        // Only the application context is kept, and every later getInstance call receives it.
        appContext = context.getApplicationContext();

        // This runs after appContext is assigned, because the switch call reads that field.
        disableCollection();
    }

    @Override
    //----------------------------------------------------------------------------------------------
    public final String getProviderName()
    {
        return "FirebaseAnalyticsEventLogProvider";
    }

    @Override
    //----------------------------------------------------------------------------------------------
    public final Map toMap(HashMap hashMap)
    {
        // Returns the same map instance it received, unchanged.
        return hashMap;
    }

    @Override
    //----------------------------------------------------------------------------------------------
    public final void enableCollection()
    {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
        i0_2 client = analytics.a;
        // Differs from disableCollection only in passing Boolean.TRUE instead of Boolean.FALSE.
        client.b(new j0_2(client, Boolean.TRUE, 1));
    }

    @Override
    //----------------------------------------------------------------------------------------------
    public final void disableCollection()
    {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(appContext);
        i0_2 client = analytics.a;
        client.b(new j0_2(client, Boolean.FALSE, 1));
    }

    @Override
    //----------------------------------------------------------------------------------------------
    public final void setUserId(String userId)
    {
        i0_2 client = FirebaseAnalytics.getInstance(appContext).a;
        client.b(new l0_2(client, userId, 0));
    }

    @Override
    //----------------------------------------------------------------------------------------------
    public final void logEvent(String eventName, Map eventMap)
    {
        Bundle bundle = new Bundle();
        // Every value must be a String, because the cast is unchecked and any other value type
        // fails when putString receives it. An empty map still logs the event, with an empty
        // Bundle.
        for (Map.Entry<String, String> entry : ((Map<String, String>)eventMap).entrySet())
            bundle.putString(entry.getKey(), entry.getValue());
        FirebaseAnalytics.getInstance(appContext).logEvent(eventName, bundle);
    }
}
