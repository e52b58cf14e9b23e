/*
 * Retrofit declarations for account operations on an authenticated user, such as changing the
 * password, consents, terms of use and upgrading an anonymous account. AuthApiClient turns these
 * into an implementation, and each method returns a Call that the caller must execute or enqueue.
 */
package com.cyvotia.authentication.communication.networkLayer.rest;

import auth.AuthResponse;

import com.cyvotia.authentication.communication.requests.ApplicationIdRequest;
import com.cyvotia.authentication.communication.requests.ApproveTermsOfUseRequest;
import com.cyvotia.authentication.communication.requests.ChangePasswordRequest;
import com.cyvotia.authentication.communication.requests.ConsentsRequest;
import com.cyvotia.authentication.communication.requests.ElevateAnonymousRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

interface AuthApi {

    @POST("/v4/auth/changePassword")
    Call<AuthResponse> changePassword(
            @Body ChangePasswordRequest changePasswordRequest);

    /**
     * There is no request body, and the response is parsed into an untyped Object.
     */
    @POST("/v4/auth/requestSendVerificationEmail")
    Call<Object> requestVerificationEmail();

    @POST("/v4/auth/approveTermsOfUse")
    Call<AuthResponse> approveTermsOfUse(@Body ApproveTermsOfUseRequest approveTermsOfUseRequest);

    /**
     * Void makes Retrofit discard any response body, so only the status is meaningful.
     */
    @POST("/v4/auth/consentRefused")
    Call<Void> consentRefused(@Body Object objectRequest);

    @POST("/v4/auth/consent")
    Call<AuthResponse> consent(@Body ConsentsRequest consentsRequest);

    @POST("/v4/auth/elevateAnonymous")
    Call<AuthResponse> elevateAnonymous(@Body ElevateAnonymousRequest elevateAnonymousRequest);

    /**
     * The absolute URL overrides the base URL given to Retrofit, so this request goes to a
     * different host. partnerId is substituted into the path.
     */
    @POST("https://api.service.example/v2/partner/{partnerId}/acquire_ticket")
    Call<Object> acquireTicket(
            @Path("partnerId") String partnerId,
            @Body ApplicationIdRequest applicationIdRequest);
}
