/*
 * Retrofit mapping for two system endpoints: fetching the configuration and checking an app
 * version's status.
 */
package com.cyvotia.system.communication.networkLayer.rest;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Query;

interface SystemApi {

    @GET("/v4/system/config")
    Call<Object> fetchConfiguration();

    @GET("/v4/system/appVersionStatus")
    Call<Object> checkAppVersionStatus(@Query("osType") String osType, @Query("applicationVersion") String applicationVersion);

}
