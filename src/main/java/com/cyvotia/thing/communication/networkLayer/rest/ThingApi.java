/*
 * Declares the Retrofit endpoints for associating, listing, reading and updating things; Retrofit
 * builds the implementation in ThingRestClient, and each Call runs only when executed or enqueued.
 */
package com.cyvotia.thing.communication.networkLayer.rest;

import app.device.DeviceInfo2;
import app.device.UpdateThing;
import app.model.CanAssociateResponse;
import app.model.Thing;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface ThingApi {

    /**
     * Each path starts with "/", so Retrofit resolves it from the host root and drops any path the
     * base URL carries.
     */
    @POST("/v4/things/associate")
    Call<Thing> associateThing(@Body DeviceInfo2 deviceInfo);

    @POST("/v4/things/dissociate/{physicalId}")
    Call<Void> dissociateThing(@Path("physicalId") String physicalId);

    /**
     * With Object as the target, Gson yields generic maps and lists, so ThingResponseDeserializer
     * is not applied to this list.
     */
    @GET("/v4/things")
    Call<Object> fetchThings();

    @GET("/v4/things/{physicalId}")
    Call<Thing> fetchThing(@Path("physicalId") String physicalId);

    @GET("/v4/things/canAssociate")
    Call<CanAssociateResponse> canAssociateThing(@Query("physicalId") String physicalId);

    @POST("/v4/things/{physicalId}")
    Call<Thing> updateThing(@Path("physicalId") String physicalId, @Body UpdateThing updateThing);
}
