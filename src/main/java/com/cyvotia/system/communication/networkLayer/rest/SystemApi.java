package com.cyvotia.system.communication.networkLayer.rest;

import retrofit.Call;

import http.GET;
import http.Query;

interface SystemApi {

    @GET("/v4/system/config")
    Call<Object> fetchConfiguration();

    /**
     * Both values are sent as the osType and applicationVersion query parameters.
     */
    @GET("/v4/system/appVersionStatus")
    Call<Object> checkAppVersionStatus(@Query("osType") String osType, @Query("applicationVersion") String applicationVersion);

}
