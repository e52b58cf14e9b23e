/*
 * Fetches the in-app configuration from the server at most once an hour and passes each successful
 * response to the optional callback on the main thread. fetchIfStale compares the time since the
 * last success with the one-hour limit and, if the configuration is stale, launches
 * fetchConfiguration on the IO dispatcher. It keeps that job so clear can cancel it. Errors are
 * only logged, and clear resets the time so the next fetchIfStale fetches again.
 */
package com.cyvotia.inapp

import com.bumptech.glide.d_2
import com.cyvotia.authentication.communication.networkLayer.rest.AuthCallback
import com.cyvotia.inapp.network.errors.GetInAppConfigurationError
import inapp.response.GetInAppConfigResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.button.style.ErrorResult
import app.button.style.SuccessResult
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InAppConfigFetcher(
    private val serverHandler: InAppApiClient,
    private val appKey: String,
    private val onConfigFetched: ((GetInAppConfigResponse) -> Unit)?
) {
    private companion object {
        val CONFIG_MAX_AGE_MILLIS = TimeUnit.HOURS.toMillis(1)
    }

    private var fetchJob: Job? = null
    /**
     * Zero means nothing has been fetched yet. The current time minus zero exceeds one hour, so
     * the first fetchIfStale always fetches.
     */
    private var lastFetchTimeMillis = 0L

    suspend fun fetchConfiguration() {
        d_2.u("Fetching configuration")
        val response = suspendCoroutine<Any> { cont ->
            val callback = serverHandler.service.fetchConfig(
                InAppApiClient.getLanguageTag(),
                "ANDROID",
                appKey,
                "6.0.6"
            )
            // The lambda resumes the suspended call with whatever result AuthCallback hands it.
            // The when below acts only on SuccessResult and ErrorResult.
            callback.enqueue(AuthCallback({ result: Any -> cont.resume(result) }, serverHandler.retrofit) as retrofit2.Callback<GetInAppConfigResponse?>)
        }

        when (response) {
            is SuccessResult<*> -> {
                val config = response.data
                d_2.u("Fetch configuration success")
                // Only a success restarts the one-hour window, so after any error the next
                // fetchIfStale tries again.
                lastFetchTimeMillis = System.currentTimeMillis()
                CoroutineScope(Dispatchers.Main).launch {
                    onConfigFetched?.invoke(config as GetInAppConfigResponse)
                }
            }
            is ErrorResult -> {
                d_2.u("Unable to fetch configuration. Ended with error ${response.error}")
                when (response.error) {
                    GetInAppConfigurationError.RequiresRelogin ->
                        d_2.u("Requires re-login - will stop InappMessages")
                    GetInAppConfigurationError.ConnectivityError ->
                        d_2.u("Connectivity error, will retry next time")
                    GetInAppConfigurationError.GeneralError ->
                        d_2.u("General error - will stop InappMessages")
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Forgets the last fetch and stops one in progress, so that the next fetchIfStale fetches
     * again (a new session gets a fresh configuration).
     */
    fun clear() {
        fetchJob?.cancel()
        fetchJob = null
        lastFetchTimeMillis = 0L
    }

    fun fetchIfStale() {
        d_2.u("Starting to fetch for configuration changes")
        // Example: a last success 3,000,000 ms ago is skipped because the limit is 3,600,000 ms;
        // at exactly 3,600,000 ms a fetch starts.
        if (System.currentTimeMillis() - lastFetchTimeMillis >= CONFIG_MAX_AGE_MILLIS) {
            fetchJob = CoroutineScope(Dispatchers.IO).launch {
                fetchConfiguration()
            }
        } else {
            d_2.u("No need to fetch config, age is less than min threshold")
        }
    }
}
