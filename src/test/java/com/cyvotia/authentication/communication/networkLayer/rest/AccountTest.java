/*
 * Calls the SDK's session and account APIs over Retrofit against AppStart's test server. Each test
 * registers its own account under a distinct email with password secret11. The tests then check
 * how login and logout add and remove refresh tokens, that a wrong password gets a 401, and the
 * reset-then-change flow in which each superseded password stops working.
 */
package com.cyvotia.authentication.communication.networkLayer.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import app.core.TypedHolder;
import com.cyvotia.authentication.communication.requests.AuthenticationDetails;
import com.cyvotia.authentication.communication.requests.ChangePasswordRequest;
import com.cyvotia.authentication.communication.requests.DeviceDetails;
import com.cyvotia.authentication.communication.requests.LoginRequest;
import com.cyvotia.authentication.communication.requests.RefreshTokenRequest;
import com.cyvotia.authentication.communication.requests.RegistrationRequest;
import com.cyvotia.authentication.communication.requests.RequestResetPasswordRequest;
import com.google.gson.Gson;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import auth.AuthResponse;
import token.TokenStorageProvider;

/** Accounts (job J2) through the SDK's session API on the SDK's server (string sdk_server_url). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    private LoginRequest login(String email, String password) {
        // Every login names the app's package and this device, as registration does.
        return new LoginRequest(new AuthenticationDetails(app.getPackageName(), email, password), new DeviceDetails(app));
    }

    /** The SDK's session API on the started server, with an account registered for email (password secret11). */
    private SessionApi registered(String email) throws Exception {
        // Starts the test server before the API is built on sdk_server_url.
        AppStart.server();
        SessionApi api = new AuthRepository(app.getString(R.string.sdk_server_url)).sessionApi;
        AuthenticationDetails account = new AuthenticationDetails(app.getPackageName(), email, "secret11");
        // Registration must succeed here, so a failure shows up at this step rather than later at
        // login.
        assertTrue(api.register(new RegistrationRequest(account, new DeviceDetails(app))).execute().isSuccessful());
        return api;
    }

    @Test
    public void registerThenLoginThenLogout() throws Exception {
        SessionApi api = registered("ada@example.com");

        AuthResponse session = api.login(login("ada@example.com", "secret11")).execute().body();
        // The server tracks issued refresh tokens, and login adds one.
        assertTrue(AppStart.server.refreshTokens.containsKey(session.getRefreshToken()));

        assertTrue(api.logout(new RefreshTokenRequest(session.getRefreshToken())).execute().isSuccessful());
        // Logout with that token removes it from the server.
        assertFalse(AppStart.server.refreshTokens.containsKey(session.getRefreshToken()));
    }

    @Test
    public void wrongPasswordIsUnauthorized() throws Exception {
        SessionApi api = registered("bob@example.com");

        retrofit2.Response<AuthResponse> refused = api.login(login("bob@example.com", "secret12")).execute();

        // Retrofit returns a null body for a non-2xx response; the error content is in the
        // separate error body.
        assertEquals(401, refused.code());
        assertEquals(null, refused.body());
    }

    @Test
    public void passwordResetThenChangedPasswordIsTheOneLoginNeeds() throws Exception {
        SessionApi api = registered("cy@example.com");

        // Built via Gson from JSON, so the request carries the userEmail field.
        assertTrue(api.requestResetPassword(new Gson().fromJson("{\"userEmail\":\"cy@example.com\"}",
                RequestResetPasswordRequest.class)).execute().isSuccessful());
        // The server records the password it mailed for that address.
        String mailed = AppStart.server.sdk.mailed.get("cy@example.com");
        // Once reset, the original password is refused.
        assertEquals(401, api.login(login("cy@example.com", "secret11")).execute().code());
        AuthResponse session = api.login(login("cy@example.com", mailed)).execute().body();

        TokenStorageProvider tokens = new TokenStorageProvider(app);
        // changePassword needs the signed-in session, so its tokens are saved where the
        // TokenStorageProvider wrapped below reads them.
        tokens.saveTokens(session.getAccessToken(), session.getRefreshToken());
        AuthApi account = new AuthApiClient(app.getString(R.string.sdk_server_url), new TypedHolder(tokens)).authApi;
        // The old password is the mailed one, and the new one is secret22.
        assertTrue(account.changePassword(new Gson().fromJson("{\"oldPassword\":\"" + mailed + "\",\"password\":\"secret22\"}",
                ChangePasswordRequest.class)).execute().isSuccessful());
        // After the change, the mailed password is refused and only secret22 logs in.
        assertEquals(401, api.login(login("cy@example.com", mailed)).execute().code());
        assertTrue(api.login(login("cy@example.com", "secret22")).execute().isSuccessful());
    }
}
