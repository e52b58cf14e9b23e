package com.cyvotia.thing.communication.networkLayer.rest;

import app.camera.MeasurementClient;

import app.device.DeviceInfo2;

import app.core.TypedHolder;

import app.interceptor.RequestInterceptor;

import app.model.Thing;

import app.network.HttpClientFactory;
import app.network.MessageQueueHolder;

import com.cyvotia.authentication.communication.networkLayer.rest.AuthCallback;

import W7.F_2;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import r5.n_2;
import r5.o_2;

import retrofit.M_2;

/**
 * Only associateThing and canAssociateThing are wrapped here. The other calls are reached through
 * the public api field.
 */
public final class ThingRestClient {
    public final M_2 retrofit;
    public final ThingApi api;

    public ThingRestClient(String baseUrl, TypedHolder context) {
        ArrayList interceptors = new ArrayList<>();
        interceptors.add(new RequestInterceptor(context));

        F_2 okHttpClient = HttpClientFactory.create(interceptors, new TypedHolder(context, 17));

        o_2 gsonBuilder = new o_2();

        // Hands ThingResponseDeserializer over for Thing.class before the instance is built on the
        // next step.
        gsonBuilder.b(Thing.class, new ThingResponseDeserializer());

        n_2 gson = gsonBuilder.a();

        M_2.a_2 builder = new M_2.a_2();
        builder.a(baseUrl);
        builder.a = okHttpClient;
        // The shared executor is cast, so it must be an ExecutorService or this constructor throws
        // ClassCastException.
        builder.c((ExecutorService) MessageQueueHolder.getInstance().executor);
        u8.a_2 converterFactory = new u8.a_2(gson);
        // Added straight to the builder's list and carrying the gson built above.
        builder.c.add(converterFactory);
        retrofit = builder.b();

        // Bound to the retrofit built just above, which AuthCallback also receives.
        api = retrofit.b(ThingApi.class);
    }

    public final void associateThing(DeviceInfo2 deviceInfo, MeasurementClient callback) {
        api.associateThing(deviceInfo).x(new AuthCallback(callback, retrofit));
    }

    public final void canAssociateThing(String physicalId, TypedHolder callback) {
        api.canAssociateThing(physicalId).x(new AuthCallback(callback, retrofit));
    }
}
