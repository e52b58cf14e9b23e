package com.cyvotia.user.communication.networkLayer.rest;

import app.core.TypedHolder;

import app.interceptor.RequestInterceptor;

import app.network.HttpClientFactory;
import app.network.MessageQueueHolder;

import user.account.UserResponse;

import com.cyvotia.authentication.communication.networkLayer.rest.AuthCallback;

import W7.F_2;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import r5.n_2;
import r5.o_2;

import retrofit.M_2;

/**
 * Only fetchMe is wrapped here. The other calls are reached through the public api field.
 */
public final class UserRestClient {
    public final M_2 retrofit;
    public final UserApi api;

    public UserRestClient(final String baseUrl, final TypedHolder context) {
        ArrayList interceptors = new ArrayList<>();
        interceptors.add(new RequestInterceptor(context));

        F_2 okHttpClient = HttpClientFactory.create(interceptors, new TypedHolder(context, 17));

        o_2 gsonBuilder = new o_2();

        // Hands UserResponseDeserializer over for UserResponse.class before the instance is built
        // on the next step.
        gsonBuilder.b(UserResponse.class, new UserResponseDeserializer());

        n_2 gson = gsonBuilder.a();

        M_2.a_2 builder = new M_2.a_2();
        builder.a(baseUrl);
        builder.a = okHttpClient;
        // The shared executor is cast, so it must be an ExecutorService or this constructor throws
        // ClassCastException.
        builder.c((ExecutorService) MessageQueueHolder.getInstance().executor);
        u8.a_2 converterFactory = new u8.a_2(gson);
        builder.c.add(converterFactory);
        retrofit = builder.b();

        api = retrofit.b(UserApi.class);
    }

    public final void fetchMe(L1_2 callback) {
        api.fetchMe().x(new AuthCallback(callback, retrofit));
    }
}
