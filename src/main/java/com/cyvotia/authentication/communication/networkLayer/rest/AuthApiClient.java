package com.cyvotia.authentication.communication.networkLayer.rest;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import app.core.TypedHolder;
import network.SessionInterceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import util.HttpClientFactory;
import util.MessageQueueHolder;

public final class AuthApiClient {
    public final AuthApi authApi;

    /**
     * Every request from this client passes through a SessionInterceptor built on sessionHolder.
     */
    public AuthApiClient(String serverUrl, TypedHolder sessionHolder) {
        ArrayList interceptors = new ArrayList<>();
        interceptors.add(new SessionInterceptor(sessionHolder));
        // HttpClientFactory receives the interceptor list and a second TypedHolder that wraps the
        // same sessionHolder.
        OkHttpClient client = HttpClientFactory.createClient(interceptors, new TypedHolder(sessionHolder, 17));

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(serverUrl);
        builder.client(client);
        // Callbacks run on the shared MessageQueueHolder executor instead of Retrofit's default.
        // The cast throws ClassCastException here if that executor is not an ExecutorService.
        builder.callbackExecutor((ExecutorService) MessageQueueHolder.getInstance().executor);
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        Retrofit restAdapter = builder.build();
        authApi = restAdapter.create(AuthApi.class);
    }
}
