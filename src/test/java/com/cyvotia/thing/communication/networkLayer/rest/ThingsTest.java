/*
 * Checks that a meter connected on the devices screen is associated with the session user's
 * account on the replacement server, and that the server refuses a meter another user holds. The
 * test waits for sign-up so a refresh token exists, maps it to a user id through the server's
 * token map, connects, and then polls the server's per-user things map. A ThingRestClient that
 * shares the app's token storage then lists things and asks about association directly.
 */
package com.cyvotia.thing.communication.networkLayer.rest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.core.TypedHolder;
import module.AppModule;
import sim.SimulatedMeter;
import token.TokenStorageProvider;

/**
 * Things (job J4): a meter connected on the devices screen is associated with the user's account,
 * and a meter another user holds can't be.
 */
@RunWith(RobolectricTestRunner.class)
public class ThingsTest {
    @Test
    public void connectedMeterIsAssociatedAndListedAndRefusedToAnotherUser() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppStart.meter();
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        // Waiting for the sign-up flag before reading tokens means the refresh token read below
        // belongs to the finished session.
        AppStart.until(() -> AppModule.defaultPreferences(app).getBoolean("copilot_signup_complete", false), 10);
        TokenStorageProvider tokens = new TokenStorageProvider(app);
        String user = AppStart.server.refreshTokens.get(tokens.getRefreshToken());

        AppStart.connect(activity);
        // Association reaches the server asynchronously after the connection, so the test polls
        // that user's things, keyed by the meter's address.
        AppStart.until(() -> AppStart.server.sdk.things.getOrDefault(user, Map.of()).containsKey(SimulatedMeter.ADDRESS), 10);

        ThingRestClient things = new ThingRestClient(app.getString(R.string.sdk_server_url), new TypedHolder(tokens));
        List<?> listed = (List<?>) ((Map<?, ?>) things.api.fetchThings().execute().body()).get("things");
        assertEquals(1, listed.size());
        assertEquals(SimulatedMeter.ADDRESS, ((Map<?, ?>) listed.get(0)).get("physicalId"));

        // A meter another user holds can't be associated; one nobody holds can.
        AppStart.server.sdk.things.put("another user", new HashMap<>(Map.of("C4:64:E3:55:00:09", new JsonObject())));
        // Serializing the body back to JSON compares the whole answer, including the absence of a
        // reason field when association is allowed.
        assertEquals("{\"canAssociate\":false,\"reason\":\"ThingAlreadyAssociated\"}",
                new Gson().toJson(things.api.canAssociateThing("C4:64:E3:55:00:09").execute().body()));
        assertEquals("{\"canAssociate\":true}", new Gson().toJson(things.api.canAssociateThing("C4:64:E3:55:00:19").execute().body()));
    }
}
