/*
 * Builds the Retrofit proxy for DocumentStorageApi once, in the constructor, and exposes it as
 * api. Retrofit is given the shared callbackExecutor for delivering callbacks.
 */
package com.cyvotia.docstorage.communication;

import okhttp3.OkHttpClient;

import networking.HttpClientFactory;
import networking.MessageQueueHolder;

import app.core.TypedHolder;

import network.SessionInterceptor;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import adapter.CallAdapterFactory;

public final class DocumentStorageClient {
    /** The storage calls: save, fetch by keys, list the keys. */
    public final DocumentStorageApi api;

    public DocumentStorageClient(String baseUrl, TypedHolder applicationContextHolder) {
        ArrayList interceptors = new ArrayList();
        // Every storage call passes through the session interceptor, which is the only entry in
        // this list.
        interceptors.add(new SessionInterceptor(applicationContextHolder));

        OkHttpClient client = HttpClientFactory.create(interceptors, new TypedHolder(applicationContextHolder, 17));

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit rejects a base URL whose path lacks a trailing slash. The endpoint paths start
        // with a slash, so a base path of /api/ still sends save to /v4/storage.
        builder.baseUrl(baseUrl);
        builder.callFactory(client);
        builder.callbackExecutor((ExecutorService) MessageQueueHolder.getInstance().callbackExecutor);
        CallAdapterFactory callAdapterFactory = CallAdapterFactory.create();
        builder.addCallAdapterFactory(callAdapterFactory);
        // Documents go out and come back as JSON.
        builder.addConverterFactory(GsonConverterFactory.create());

        Retrofit retrofit = builder.build();
        // create returns a proxy whose methods build Calls from the interface annotations.
        api = (DocumentStorageApi) retrofit.create(DocumentStorageApi.class);
    }
}
