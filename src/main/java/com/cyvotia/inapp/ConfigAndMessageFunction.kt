package com.cyvotia.inapp

import app.core.TypedHolder
import com.cyvotia.inapp.network.responses.AuthorizationTypeResponse
import handlers.ManagerAction
import inapp.response.GetInAppConfigResponse
import inapp.response.TimeBasedTouchPointPolicyResponse
import messaging.MessageDispatcher
import network.SessionInterceptor
import networking.HttpClientFactory
import networking.MessageQueueHolder
import tracking.LogWarner
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Function reference bound to an InAppManager receiver. Mode 0 applies a configuration and any
 * other mode handles a retrieved message list.
 */
class ConfigAndMessageFunction(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, val mode: Int): FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any?{
        return when (mode){
            0 -> onConfiguration(p1)
            else ->{
                onMessages( p1)
            }
        }
    }

    fun onConfiguration(p1: Any?){
        updateConfiguration(p1)
        return
    }
    private fun updateConfiguration(p1: Any?) {
        val config = p1 as GetInAppConfigResponse

        val managerIdentifiers = receiver as InAppManager
        com.bumptech.glide.d_2.u("Updating configuration")
        // A deactivated configuration only sets the status and resets the manager, skipping all
        // setup below.
        if (config.activated != false){
            managerIdentifiers.status = InAppStatus.Enabled

            val configuration = config.authorizationType
            val watchersManager = managerIdentifiers.apiClient

            // The manager's token store (its session holder) is the token provider: both sign each
            // request with its access token; basic authorization (also the default) renews the
            // session's tokens once on a 401 as well.
            val authHandler = watchersManager.httpProvider
            val request = when(configuration) {
                AuthorizationTypeResponse.Bearer -> HttpClientFactory.create(listOf(SessionInterceptor(authHandler)), null)
                AuthorizationTypeResponse.Basic, null ->
                    HttpClientFactory.create(listOf(SessionInterceptor(authHandler)), TypedHolder(authHandler, 17))
            }


            watchersManager.retrofit = watchersManager.retrofit.newBuilder().client(request).build()

            // The service must be created after retrofit is rebuilt, so that it uses the new
            // client.
            watchersManager.service = watchersManager.retrofit.create(InAppApi::class.java)
            // The old poller is stopped before it is replaced, so it does not keep polling
            // alongside the new one.
            managerIdentifiers.lifecycle.stop()
            // Mode 1 routes each retrieved list to event.
            val returnToIamRetrievedCallback = InAppMessageFetcher(
                managerIdentifiers.application,
                watchersManager,
                ConfigAndMessageFunction(1, managerIdentifiers, InAppManager::class.java,
                    "onIamRetrieved",
                    "onIamRetrieved(Ljava/util/List;)V",
                    0,
                    1
                ) as (List<InAppMessage>) -> Unit
            )

            managerIdentifiers.lifecycle = returnToIamRetrievedCallback
            // The interval is given in seconds; none (or 0) keeps the fetcher's default.
            config.pollingInterval?.takeIf { it > 0 }?.let {
                returnToIamRetrievedCallback.pollIntervalMillis = TimeUnit.SECONDS.toMillis(it)
            }
            returnToIamRetrievedCallback.start()
            managerIdentifiers.inAppQueue = MessageDispatcher(AppStateLambda(managerIdentifiers, 0))
            managerIdentifiers.lifecycleTracker.resumeCallback = ManagerAction(managerIdentifiers, 6)
            managerIdentifiers.lifecycleTracker.stateListener = AppStateLambda(managerIdentifiers, 1) as (Boolean) -> Unit
            // Kind 3 renders a triggered message on the current activity.
            managerIdentifiers.shower = NoOpInAppHandler(3)
            // A time-based policy sets the cooldown between two messages; a validator already in
            // place keeps its last-display time.
            (config.touchpointPolicy as? TimeBasedTouchPointPolicyResponse)?.minSecondsBetweenInteractions?.let {
                managerIdentifiers.touchpointPolicy = managerIdentifiers.touchpointPolicy.combineWith(TouchpointPolicyValidator(it))
            }
            // The SDK's analytics events go to the dispatcher, which offers the waiting message
            // whose trigger the event matches; resetState removes this listener.
            (MessageQueueHolder.getInstance().eventHandler as LogWarner).listener =
                { event -> managerIdentifiers.inAppQueue.display(event as com.bumptech.glide.d_2) }
            // The ready checks start only after every component above has been replaced.
            managerIdentifiers.startTimer()
        } else {
            managerIdentifiers
                .status = InAppStatus.Disabled
            managerIdentifiers.resetState()
        }
    }

    fun onMessages(p1: Any?){
        event(p1)
        return
    }
    internal fun event(param: Any?) {
        val messages = param as List<InAppMessage>
        val manager = receiver as InAppManager
        val iamList: MutableList<InAppMessage> = ArrayList()
        for (iam in messages) {
            val iamType = iam.trigger
            // Event triggers list their events (plain names or condition groups). Immediate
            // triggers get an empty list and are kept. Unknown triggers get null and are dropped.
            val triggers: List<*>? = when (iamType) {
                is EventTriggerMatcher -> iamType.triggers
                is ImmediateTrigger -> listOf<Any>()
                else -> null
            }
            // Skip messages without a trigger list or with a trigger that is no event (an event
            // name or condition group)
            if (triggers == null || triggers.any { it !is NamedItem }) {
                continue
            }
            iamList.add(iam)
        }
        // For example, three messages with one carrying an unknown trigger log a size of 3 and a
        // filtered size of 2.
        com.bumptech.glide.d_2.u("Retrieved in app message list with size = ${messages.size}," +
                " after filtering messages list size is ${iamList.size}")
        manager.inAppQueue.setTriggers(ArrayList(iamList))
    }
}
