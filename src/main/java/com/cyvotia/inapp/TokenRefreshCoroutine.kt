/*
 * Reports the message as displayed to the server and suspends until the call answers, then calls
 * awaitReady on the manager's current lifecycle.
 */
package com.cyvotia.inapp

import callbacks.ResumeCallback
import com.cyvotia.authentication.communication.networkLayer.rest.AuthCallback
import kotlin.coroutines.suspendCoroutine

class TokenRefreshCoroutine(val owner: InAppManager, val request: InAppMessage): suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val requestHandler = owner.apiClient
        val messageId = request.messageId
        // Wait until the service call has answered before polling
        suspendCoroutine<Unit> { continuation ->
            val endpoint = InAppApiClient.getLanguageTag()
            val callback = ResumeCallback(continuation, 27)
            val provisioner = requestHandler.service.markDisplayed(endpoint, messageId)
            // The coroutine resumes only through this callback, so a call that never answers
            // leaves it suspended.
            provisioner.enqueue(AuthCallback(callback, requestHandler.retrofit) as retrofit2.Callback<Unit?>)
        }
        // The lifecycle is read after resuming, so one replaced during the call is the one
        // awaited.
        val acquisitionAutomator = owner.lifecycle
        acquisitionAutomator.awaitReady()
    }
}
