/*
 * Checks that a connect request dispatched through the app's service locator produces a
 * "thing_connected" event in Firebase Analytics, but only once the first event-log provider's
 * collection is on. connected filters the recorded events by that name, and meterReady dispatches
 * a request and idles the app. The test takes a baseline count and fires one connection with
 * collection off. It then enables collection, fires a second connection and expects exactly one
 * new event, carrying the second address.
 */
package com.dalbelix.kdex.analytics.copilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.google.android.gms.internal.measurement.i0_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

import locator.AppServiceLocator;
import model.DeviceConnectRequest;

/** Analytics (job J9): the SDK's events reach Firebase Analytics through the app's event-log provider. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Reads the recorded events afresh on each call, so counts taken at different times show only
     * what was logged in between.
     */
    private static List<i0_2.Event> connected(Context app) {
        return FirebaseAnalytics.getInstance(app).getEvents().stream()
                .filter(event -> event.name.equals("thing_connected")).collect(Collectors.toList());
    }

    /** The SDK event the devices screen logs when a meter finished its connection sequence. */
    private static void meterReady(String address) {
        AppServiceLocator.getInstance().requestDispatcher.dispatch(new DeviceConnectRequest(address));
        // Idling after the dispatch lets the dispatched work run before the caller counts events.
        AppStart.idle();
    }

    @Test
    public void meterConnectedEventReachesAnalyticsOnceCollectionIsOn() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppStart.tap(AppStart.launch().get(), R.id.on_boarding_skip);
        // Counting from a baseline keeps the check independent of events logged during startup.
        int before = connected(app).size();
        meterReady("C4:64:E3:55:00:01");
        assertEquals("collection starts off", before, connected(app).size());

        // the user's consent to analytics switches the provider's collection on
        ((FirebaseAnalyticsEventLogProvider) AppServiceLocator.getInstance().services.eventLogProviders.get(0)).enableCollection();
        meterReady("C4:64:E3:55:00:02");

        List<i0_2.Event> events = connected(app);
        assertEquals(before + 1, events.size());
        // Reads the newest event, so its thing_id must be the second address and not the one
        // dispatched while collection was off.
        assertTrue(events.get(events.size() - 1).params.getString("thing_id").equals("C4:64:E3:55:00:02"));
    }
}
