/*
 * Retrofit declarations for session endpoints, all relative to the base URL: registration, login,
 * token refresh, logout, password reset request, password policy and anonymous registration.
 * AuthRepository uses refresh and anonymousRegistration.
 */
package com.cyvotia.authentication.communication.networkLayer.rest;

import auth.AuthResponse;

import com.cyvotia.authentication.communication.requests.AnonymousRegistrationRequest;
import com.cyvotia.authentication.communication.requests.LoginRequest;
import com.cyvotia.authentication.communication.requests.RegistrationRequest;
import com.cyvotia.authentication.communication.requests.RefreshTokenRequest;
import com.cyvotia.authentication.communication.requests.RequestResetPasswordRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

interface SessionApi {

    @POST("/v4/auth/register")
    Call<AuthResponse> register(@Body RegistrationRequest registrationRequestObject);

    @GET("/v4/auth/passwordPolicy")
    Call<Object> getPasswordPolicy(@Query("userRole") String userRole);

    /**
     * This is the only PUT. The others are POST, except the policy GET.
     */
    @PUT("/v4/auth/refresh")
    Call<AuthResponse> refresh(@Body RefreshTokenRequest refreshTokenRequestObject);

    @POST("/v4/auth/login")
    Call<AuthResponse> login(@Body LoginRequest loginRequestObject);

    @POST("/v4/auth/requestResetPassword")
    Call<Void> requestResetPassword(@Body RequestResetPasswordRequest requestResetPasswordRequest);

    /**
     * Logout sends the refresh token in the body and expects no response body.
     */
    @POST("/v4/auth/logout")
    Call<Void> logout(@Body RefreshTokenRequest refreshTokenRequest);

    @POST("/v4/auth/anonymousRegistration")
    Call<AuthResponse> anonymousRegistration(
            @Body AnonymousRegistrationRequest anonymousRegistrationRequest);
}
