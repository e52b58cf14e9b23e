/*
 * Checks the user API for the session the launched app creates by itself. The fetched user must be
 * the one the server ties to the stored refresh token, with anonymous credentials. After the user
 * is deleted, fetching answers 401 and renewing the saved token raises RequiresReloginException.
 */
package com.cyvotia.user.communication.networkLayer.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.cyvotia.authentication.communication.networkLayer.rest.AuthRepository;
import com.cyvotia.authentication.communication.requests.RefreshTokenRequest;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.TypedHolder;
import errors.RequiresReloginException;
import module.AppModule;
import token.TokenStorageProvider;
import user.account.UserResponse;

/** The user API (job J3) for the session the app started, on the SDK's server; a deleted user can't renew it. */
@RunWith(RobolectricTestRunner.class)
public class UserTest {
    @Test
    public void meIsTheUserOfTheSessionTheAppStartedUntilDeleted() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppStart.launch();
        // Waits for sign-up so that the token storage holds the session the client authenticates
        // with.
        AppStart.until(() -> AppModule.defaultPreferences(app).getBoolean("copilot_signup_complete", false), 10);
        TokenStorageProvider tokens = new TokenStorageProvider(app);
        UserRestClient users = new UserRestClient(app.getString(R.string.sdk_server_url), new TypedHolder(tokens));

        UserResponse me = users.api.fetchMe().execute().body();

        assertEquals(AppStart.server.refreshTokens.get(tokens.getRefreshToken()), me.getUserDetails().getId());
        assertEquals("Anonymous", me.getAccountStatus().getCredentialsType());

        // The refresh token is read before the deletion, so the renewal attempt below uses the
        // deleted user's token.
        String refresh = tokens.getRefreshToken();
        assertEquals(200, users.api.deleteMe().execute().code());
        assertEquals(401, users.api.fetchMe().execute().code());
        // A new AuthRepository runs the synchronous refresh against the same server; the deleted
        // user's token must bring a relogin demand, not new tokens.
        assertThrows(RequiresReloginException.class, () -> new AuthRepository(app.getString(R.string.sdk_server_url))
                .refreshTokenSync(new RefreshTokenRequest(refresh)));
    }
}
