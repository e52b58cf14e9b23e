/*
 * Builds a Retrofit client for the user endpoints: a session interceptor feeds an OkHttp client,
 * UserResponse bodies pass through UserResponseDeserializer, and callbacks run on the shared
 * executor. Only fetchMe is wrapped here.
 */
package com.cyvotia.user.communication.networkLayer.rest;

import app.core.TypedHolder;

import network.SessionInterceptor;

import networking.HttpClientFactory;
import networking.MessageQueueHolder;

import user.account.UserResponse;

import com.cyvotia.authentication.communication.networkLayer.rest.AuthCallback;

import okhttp3.OkHttpClient;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class UserRestClient {
    public final Retrofit retrofit;
    public final UserApi api;

    public UserRestClient(final String baseUrl, final TypedHolder context) {
        ArrayList interceptors = new ArrayList<>();
        interceptors.add(new SessionInterceptor(context));

        OkHttpClient okHttpClient = HttpClientFactory.create(interceptors, new TypedHolder(context, 17));

        GsonBuilder gsonBuilder = new GsonBuilder();

        // Every UserResponse the converter reads, from fetchMe or updateSettings, goes through
        // this deserializer.
        gsonBuilder.registerTypeAdapter(UserResponse.class, new UserResponseDeserializer());

        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        builder.client(okHttpClient);
        builder.callbackExecutor((ExecutorService) MessageQueueHolder.getInstance().callbackExecutor);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        retrofit = builder.build();

        api = retrofit.create(UserApi.class);
    }

    /**
     * Returns at once; the response reaches an AuthCallback built from callback and retrofit, on
     * the callback executor set in the constructor.
     */
    public final void fetchMe(L1_2 callback) {
        api.fetchMe().enqueue(new AuthCallback(callback, retrofit));
    }
}
