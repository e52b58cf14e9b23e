package com.cyvotia.authentication.communication.networkLayer.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.cyvotia.authentication.communication.requests.AuthenticationDetails;
import com.cyvotia.authentication.communication.requests.DeviceDetails;
import com.cyvotia.authentication.communication.requests.LoginRequest;
import com.cyvotia.authentication.communication.requests.RefreshTokenRequest;
import com.cyvotia.authentication.communication.requests.RegistrationRequest;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import auth.AuthResponse;

/** Accounts (job J2) through the SDK's session API on the SDK's server (string sdk_server_url). */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private final Context app = ApplicationProvider.getApplicationContext();

    private LoginRequest login(String email, String password) {
        return new LoginRequest(new AuthenticationDetails(app.getPackageName(), email, password), new DeviceDetails(app));
    }

    @Test
    public void registerThenLoginThenLogout() throws Exception {
        AppStart.server();
        SessionApi api = new AuthRepository(app.getString(R.string.sdk_server_url)).sessionApi;
        AuthenticationDetails account = new AuthenticationDetails(app.getPackageName(), "ada@example.com", "secret11");
        assertTrue(api.register(new RegistrationRequest(account, new DeviceDetails(app))).execute().isSuccessful());

        AuthResponse session = api.login(login("ada@example.com", "secret11")).execute().body();
        assertTrue(AppStart.server.refreshTokens.containsKey(session.getRefreshToken()));

        assertTrue(api.logout(new RefreshTokenRequest(session.getRefreshToken())).execute().isSuccessful());
        assertFalse(AppStart.server.refreshTokens.containsKey(session.getRefreshToken()));
    }

    @Test
    public void wrongPasswordIsUnauthorized() throws Exception {
        AppStart.server();
        SessionApi api = new AuthRepository(app.getString(R.string.sdk_server_url)).sessionApi;
        api.register(new RegistrationRequest(new AuthenticationDetails(app.getPackageName(), "bob@example.com", "secret11"),
                new DeviceDetails(app))).execute();

        retrofit2.Response<AuthResponse> refused = api.login(login("bob@example.com", "secret12")).execute();

        assertEquals(401, refused.code());
        assertEquals(null, refused.body());
    }
}
