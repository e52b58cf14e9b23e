/*
 * Builds the Retrofit stack for the in-app API once, in the constructor: an HTTP client with a
 * SessionInterceptor tied to httpProvider, a callback executor from MessageQueueHolder, and a Gson
 * converter that knows the polymorphic response models. Callers then make requests through
 * service, the InAppApi proxy created from retrofit.
 */
package com.cyvotia.inapp

import com.google.gson.GsonBuilder
import app.core.TypedHolder
import java.util.Locale
import java.util.concurrent.ExecutorService
import network.SessionInterceptor
import networking.HttpClientFactory
import networking.MessageQueueHolder
import inapp.response.BaseViewResponse
import inapp.response.CtaAction
import inapp.response.TouchPointPolicyBase
import response.TypedResponse
import inapp.response.ViewType
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class InAppApiClient(baseUrl: String, httpProvider: TypedHolder) {
    lateinit var service: InAppApi
        internal set
    val httpProvider: TypedHolder
    lateinit var retrofit: Retrofit
        internal set

    companion object {
        /**
         * Returns the default locale as a language tag, such as en-US, or Unknown if the lookup
         * throws.
         */
        fun getLanguageTag(): String {
            return try {
                Locale.getDefault().toLanguageTag()
            } catch (e: Exception) {
                "Unknown"
            }
        }
    }

    init {
        this.httpProvider = httpProvider
        val httpClient = HttpClientFactory.create(
            listOf(
                SessionInterceptor(
                    httpProvider
                )
            ), TypedHolder(
                httpProvider, 17
            )
        )
        // Retrofit rejects a base URL that is malformed or whose path does not end in a slash, so
        // bad input fails construction here.
        val builder = Retrofit.Builder().baseUrl(baseUrl)
        builder.callFactory(httpClient)
        // The shared callback executor must be an ExecutorService, or this cast throws
        // ClassCastException.
        builder.callbackExecutor(MessageQueueHolder.getInstance().callbackExecutor as ExecutorService)
        // Polymorphic type adapters for the in-app response models
        val adapters = listOf(
            TouchPointPolicyBase.typeFactory,
            BaseViewResponse.typeFactory,
            CtaAction.typeFactory,
            TypedResponse.typeFactory,
            ViewType.typeFactory
        )
        val gsonBuilder = GsonBuilder()
        for (adapter in adapters) {
            gsonBuilder.registerTypeAdapterFactory(adapter)
        }
        val gson = gsonBuilder.create()
        builder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofit = builder.build()
        // service is derived from retrofit, so it must be created after build(); both setters are
        // internal, so code in this module can replace them later.
        service = retrofit.create(InAppApi::class.java)
    }
}
