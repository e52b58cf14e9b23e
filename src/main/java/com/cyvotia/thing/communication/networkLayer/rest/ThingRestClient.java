/*
 * Builds one Retrofit client for the thing endpoints and exposes two of them as asynchronous
 * calls. The constructor chains a session interceptor into an OkHttp client, then a Gson that
 * routes Thing through ThingResponseDeserializer, then the shared callback executor. The request
 * methods enqueue on the resulting api and hand each response to an AuthCallback that wraps the
 * caller's callback.
 */
package com.cyvotia.thing.communication.networkLayer.rest;

import app.camera.MeasurementClient;

import app.device.DeviceInfo2;

import app.core.TypedHolder;

import network.SessionInterceptor;

import app.model.Thing;

import networking.HttpClientFactory;
import networking.MessageQueueHolder;

import com.cyvotia.authentication.communication.networkLayer.rest.AuthCallback;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ThingRestClient {
    public final Retrofit retrofit;
    public final ThingApi api;

    public ThingRestClient(String baseUrl, TypedHolder context) {
        ArrayList interceptors = new ArrayList<>();
        interceptors.add(new SessionInterceptor(context));

        OkHttpClient okHttpClient = HttpClientFactory.create(interceptors, new TypedHolder(context, 17));

        GsonBuilder gsonBuilder = new GsonBuilder();

        // Retrofit's converter uses this Gson, so every Thing response body, from associate, fetch
        // or update, passes through ThingResponseDeserializer.
        gsonBuilder.registerTypeAdapter(Thing.class, new ThingResponseDeserializer());

        Gson gson = gsonBuilder.create();

        Retrofit.Builder builder = new Retrofit.Builder();
        // baseUrl throws IllegalArgumentException for a URL that cannot be parsed or whose path
        // does not end in "/".
        builder.baseUrl(baseUrl);
        builder.client(okHttpClient);
        builder.callbackExecutor((ExecutorService) MessageQueueHolder.getInstance().callbackExecutor);
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        // Carries the gson built above.
        builder.addConverterFactory(converterFactory);
        retrofit = builder.build();

        api = retrofit.create(ThingApi.class);
    }

    /**
     * Returns at once; the response is delivered on the callback executor to an AuthCallback built
     * from callback and retrofit.
     */
    public final void associateThing(DeviceInfo2 deviceInfo, MeasurementClient callback) {
        api.associateThing(deviceInfo).enqueue(new AuthCallback(callback, retrofit));
    }

    public final void canAssociateThing(String physicalId, TypedHolder callback) {
        api.canAssociateThing(physicalId).enqueue(new AuthCallback(callback, retrofit));
    }
}
