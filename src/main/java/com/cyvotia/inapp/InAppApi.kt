package com.cyvotia.inapp

import inapp.response.GetInAppConfigResponse
import inapp.response.GetInAppMessagesResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoints under /v4/inapp. Every call sends the locale in the x-copilot-locale header,
 * and each returns a Call that still has to be executed.
 */
interface InAppApi {
    @GET("/v4/inapp/config/")
    fun fetchConfig(
        @Header("x-copilot-locale") locale: String?,
        @Query("osType") osType: String?,
        @Query("appVersion") version: String?,
        @Query("sdkVersion") sdkVersion: String?
    ): Call<GetInAppConfigResponse?>?

    @GET("/v4/inapp/messages")
    fun fetchMessages(
        @Header("x-copilot-locale") locale: String?
    ): Call<GetInAppMessagesResponse?>?

    @POST("/v4/inapp/messages/{messageId}/displayed")
    fun markDisplayed(
        @Header("x-copilot-locale") locale: String?, @Path("messageId") messageId: String?
    ): Call<Unit?>?

}
