package com.cyvotia.authentication.communication.networkLayer.rest;

import android.text.TextUtils;

import auth.AuthResponse;

import com.cyvotia.authentication.communication.requests.AnonymousRegistrationRequest;
import com.cyvotia.authentication.communication.requests.RefreshTokenRequest;
import com.google.android.gms.internal.measurement.L1_2;
import com.dalbelix.kdex.managers.TokenManager;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import app.error.FetchException;
import errors.RequiresReloginException;
import okhttp3.OkHttpClient;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import util.HttpClientFactory;
import util.MessageQueueHolder;

public final class AuthRepository {

    public final SessionApi sessionApi;
    public final Retrofit retrofit;

    /**
     * The client gets null for both the interceptor list and the holder, unlike AuthApiClient,
     * which adds a SessionInterceptor.
     */
    public AuthRepository(String serverUrl) {
        final OkHttpClient client = HttpClientFactory.createClient(null, null);

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(serverUrl);
        builder.client(client);
        builder.callbackExecutor((ExecutorService) MessageQueueHolder.getInstance().executor);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        retrofit = builder.build();
        sessionApi = retrofit.create(SessionApi.class);
    }

    /**
     * Asynchronous. The result reaches mHandler through AuthCallback on the MessageQueueHolder
     * executor, and the Retrofit instance is handed to the callback as well.
     */
    public void refreshToken(RefreshTokenRequest refreshTokenRequest, TokenManager mHandler) {
        sessionApi.refresh(refreshTokenRequest).enqueue(new AuthCallback(mHandler, retrofit));
    }

    /**
     * Blocking call, so keep it off the Android main thread. Network failures surface as
     * IOException. A 2xx response with both tokens returns them, a 2xx response without them
     * throws FetchException, 401 and 403 throw RequiresReloginException, and any other code throws
     * FetchException.
     */
    public AuthResponse refreshTokenSync(RefreshTokenRequest refreshTokenRequest)
            throws IOException {
        Response<AuthResponse> response =
                sessionApi.refresh(refreshTokenRequest).execute();
        int statusCode = response.raw().code();
        if (response.raw().isSuccessful()) {
            AuthResponse refreshTokenResponse = response.body();
            // TextUtils.isEmpty treats null and "" alike, so a body missing either token counts as
            // a failure even on 2xx.
            if (refreshTokenResponse != null
                    && !TextUtils.isEmpty(refreshTokenResponse.getAccessToken())
                    && !TextUtils.isEmpty(refreshTokenResponse.getRefreshToken())) {
                return refreshTokenResponse;
            } else {
                throw new FetchException(
                        "General error when refreshing token. Unable to retrieve token from response");
            }
        } else if (statusCode == 401) {
            throw new RequiresReloginException("Session with server expired - requires relogin");
        } else if (statusCode == 403) {
            throw new RequiresReloginException("User is marked for deletion - requires relogin");
        } else {
            // Reached for every non-2xx code other than 401 and 403, e.g. 500; the code goes into
            // the message.
            throw new FetchException(
                    com.google.android.libraries.places.internal.b_2.j(statusCode, "General error when refreshing token. Error code = "));
        }
    }

    /**
     * Same callback arrangement as refreshToken.
     */
    public void anonymousRegistration(
            AnonymousRegistrationRequest anonymousRegistrationRequest, L1_2 mHandler) {
        sessionApi.anonymousRegistration(anonymousRegistrationRequest).enqueue(new AuthCallback(mHandler, retrofit));
    }
}
