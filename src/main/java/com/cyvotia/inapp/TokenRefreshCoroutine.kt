package com.cyvotia.inapp

import callbacks.ResumeCallback
import com.cyvotia.authentication.communication.networkLayer.rest.ResponseHandler
import kotlin.coroutines.suspendCoroutine

/**
 * Suspends until the send call for this message id answers, then polls once. The poll runs only
 * after the callback resumes the continuation.
 */
class TokenRefreshCoroutine(val owner: InAppManager, val request: InAppMessage): suspend (Any?) -> Unit {

    override suspend fun invoke(scope: Any?) {
        val requestHandler = owner.client
        val messageId = request.id
        // Wait until the service call has answered before polling
        suspendCoroutine<Unit> { continuation ->
            val endpoint = MessagesClient.endpoint()
            val callback = ResumeCallback(continuation, 27)
            val provisioner = requestHandler.service.send(endpoint, messageId)
            provisioner.enqueue(ResponseHandler(callback, requestHandler.retrofit))
        }
        val acquisitionAutomator = owner.poller
        acquisitionAutomator.poll()
    }
}
