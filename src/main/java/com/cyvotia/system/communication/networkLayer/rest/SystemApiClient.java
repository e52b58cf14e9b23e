/*
 * Builds the Retrofit proxy for SystemApi in the constructor and exposes it as api. The OkHttp
 * client is created with the shared ioExecutor, and Retrofit is given callbackExecutor for
 * delivering callbacks.
 */
package com.cyvotia.system.communication.networkLayer.rest;

import okhttp3.OkHttpClient;

import networking.HttpClientFactory;
import networking.MessageQueueHolder;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import retrofit2.Retrofit;

import adapter.CallAdapterFactory;

public final class SystemApiClient {

    public final SystemApi api;

    public SystemApiClient(String baseUrl) {
        ArrayList defaultInterceptors = HttpClientFactory.defaultInterceptors;
        OkHttpClient client = HttpClientFactory.createWithExecutor(
                null,
                null,
                (ExecutorService) MessageQueueHolder.getInstance().ioExecutor);

        Retrofit.Builder builder = new Retrofit.Builder();
        // The base URL path must end in a slash. The endpoint paths begin with one, so they
        // resolve from the host root.
        builder.baseUrl(baseUrl);
        builder.callFactory(client);
        builder.callbackExecutor((ExecutorService) MessageQueueHolder.getInstance().callbackExecutor);
        CallAdapterFactory callAdapterFactory = CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        // The answers are JSON (read into maps, as the calls return Object).
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());

        Retrofit retrofit = builder.build();

        // create returns a proxy whose Calls are built from the interface annotations.
        api = (SystemApi) retrofit.create(SystemApi.class);
    }

}
