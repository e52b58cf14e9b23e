/*
 * Declares the Retrofit endpoints for the signed-in user's settings, profile, push device details,
 * account deletion and email change; UserRestClient builds the implementation.
 */
package com.cyvotia.user.communication.networkLayer.rest;

import app.auth.ChangeEmailResult;
import app.settings.SettingsHolder;
import user.account.UserResponse;

import com.cyvotia.authentication.communication.requests.ChangeEmailRequest;
import com.cyvotia.authentication.communication.requests.PushDeviceDetails;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

interface UserApi {

    /**
     * Only this endpoint names the user by id; the others address the current user through "me".
     */
    @POST("/v4/users/{userId}/settings")
    Call<UserResponse> updateSettings(@Path("userId") String userId, @Body SettingsHolder settingsHolder);

    @GET("/v4/users/me")
    Call<UserResponse> fetchMe();

    @PUT("/v4/users/me/currentDevice")
    Call<Void> updateDeviceDetails(@Body PushDeviceDetails pushDeviceDetails);

    @DELETE("/v4/users/me")
    Call<Void> deleteMe();

    /**
     * Sits under /v4/auth rather than /v4/users, but is still resolved against the same base URL.
     */
    @POST("/v4/auth/me/changeEmail")
    Call<ChangeEmailResult> changeEmail(@Body ChangeEmailRequest request);
}
