package com.cyvotia.inapp

import android.app.Application
import com.bumptech.glide.d_2
import com.cyvotia.authentication.communication.networkLayer.rest.AuthCallback
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import properties.PropertyValue
import app.button.style.ErrorResult
import app.button.style.SuccessResult
import app.holder.MultiTypeHolder
import inapp.response.GetInAppMessagesResponse
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/*
  Polls the server for in-app messages while started and prefetches
  the URLs found in the message models before handing the messages on.
 */
class InAppMessageFetcher(
    val application: Application,
    private val iamServerHandler: InAppApiClient,
    private val onMessagesFetched: (List<InAppMessage>) -> Unit
) : InAppLifecycle {

    private var fetchJob: Job? = null
    /**
     * pollLoop rechecks this only between iterations. stop also cancels the job so a pending delay
     * ends at once.
     */
    private var isRunning = false
    // Poll interval
    internal var pollIntervalMillis: Long = TimeUnit.MINUTES.toMillis(10)

    override fun start() {
        // A non-null job means started. stop resets it to null so start can run again.
        if (fetchJob == null) {
            isRunning = true
            fetchJob = CoroutineScope(Dispatchers.IO).launch {
                pollLoop()
            }
        } else {
            d_2.u("Fetcher already started")
        }
    }

    override fun stop() {
        d_2.u("Stopping fetcher")
        isRunning = false
        fetchJob?.cancel()
        fetchJob = null
    }

    /**
     * Immediately forces a one‑off fetch.
     */
    override suspend fun awaitReady() {
        // Runs on the caller's coroutine, separate from the poll loop, so it works even while
        // stopped.
        d_2.u("Forcing to fetch messages")
        fetchMessages()
    }

    /**
     * Continuous poll loop. As long as the fetcher is running, it calls fetchMessages()
     * and then waits for `pollIntervalMillis`.
     */
    internal suspend fun pollLoop() {
        d_2.u("Started to poll")
        while (isRunning) {
            // The first fetch happens at once on start. Later fetches begin 10 minutes after the
            // previous one finishes, not on a fixed schedule.
            fetchMessages()
            delay(pollIntervalMillis)
        }
    }

    /**
     * Fetches messages from the server and passes them to [onMessagesFetched] on the main thread.
     * Before that, it uses Picasso to prefetch any URLs found in the message models.
     */
    private suspend fun fetchMessages() {
        val languageTag = InAppApiClient.getLanguageTag()
        val response = suspendCoroutine { cont ->
            iamServerHandler.service.fetchMessages(languageTag)
                .enqueue(AuthCallback({ it: Any? -> cont.resume(it) }, iamServerHandler.retrofit) as retrofit2.Callback<GetInAppMessagesResponse?>)
        }

        when (response) {
            is SuccessResult<*> -> {
                // Only strings containing an http or https URL-like match are prefetched. Picasso
                // fetches asynchronously and is not awaited, so messages may be delivered before
                // images are cached.
                // MultiTypeHolder maps the answer to the in-app models and hands them back as a
                // SuccessResult.
                val mapped = suspendCoroutine<Any?> { done -> MultiTypeHolder(done, 0).onResult(response.data) }
                val messages = (mapped as SuccessResult<*>).data as List<InAppMessage>
                d_2.u("Successfully fetched ${messages.size} messages")

                // --- Prefetch URLs using Picasso ---
                messages
                    .flatMap { message ->
                        when (val model = message.model) {
                            is ListContent -> model.imageUrl?.let { listOf(it) } ?: emptyList()
                            is EventTrigger -> model.properties.filterIsInstance<PropertyValue>().map { it.value }
                            is EmptyContent -> model.imageUrl?.let { listOf(it) } ?: emptyList()
                            else -> emptyList()
                        }
                    }
                    .filter {
                        (
                            "((http|https)://)(www.)?[a-zA-Z0-9@:%._\\+~#?&//=]" +
                                    "{2,256}\\.[a-z]" +
                                    "{2,6}\\b([-a-zA-Z0-9@:%" +
                                    "._\\+~#?&//=]*)"
                        ).toRegex().containsMatchIn(it)
                    }
                    .forEach { value ->
                        Picasso.get().load(value).fetch(object : Callback {
                            override fun onSuccess() {
                                d_2.u("Prefetched $value")
                            }

                            // A failed prefetch is only logged and does not hold back delivery.
                            override fun onError(e: Exception) {
                                d_2.u("Unable to prefetch $value")
                            }
                        })
                    }

                // --- Invoke callback to return fetched messages ---
                withContext(Dispatchers.Main) {
                    // The loop waits for this callback, so a slow callback also delays the next
                    // poll.
                    onMessagesFetched(messages)
                }
            }

            is ErrorResult -> {
                val error = response.error
                // The debug message may be null, which is logged as "null".
                d_2.u("Unable to get in app messages with error $error and debugMessage = ${error.getDebugMessage()}")
            }

            else -> { /* no-op */ }
        }
    }
}
