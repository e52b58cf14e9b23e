package com.cyvotia.user.communication.networkLayer.rest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.TypedHolder;
import module.AppModule;
import token.TokenStorageProvider;
import user.account.UserResponse;

/** The user API (job J3) for the session the app started, on the SDK's server. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @Test
    public void meIsTheUserOfTheSessionTheAppStarted() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppStart.launch();
        AppStart.until(() -> AppModule.defaultPreferences(app).getBoolean("copilot_signup_complete", false), 10);
        TokenStorageProvider tokens = new TokenStorageProvider(app);
        UserRestClient users = new UserRestClient(app.getString(R.string.sdk_server_url), new TypedHolder(tokens));

        UserResponse me = users.api.fetchMe().execute().body();

        assertEquals(AppStart.server.refreshTokens.get(tokens.getRefreshToken()), me.getUserDetails().getId());
        assertEquals("Anonymous", me.getAccountStatus().getCredentialsType());
    }
}
