package com.cyvotia.inapp

import auth.AuthHandler
import auth.AuthInterceptor
import com.dalbelix.kdex.managers.ValueProvider
import config.DefaultAuthorization
import config.InAppConfiguration
import config.TokenAuthorization
import content.TriggerGroup
import handlers.ManagerAction
import http.RestClient
import messaging.ClientFactory
import messaging.MessageDispatcher
import com.cyvotia.inapp.ActivityTracker
import util.Lists
import java.util.ArrayList
import kotlin.NoWhenBranchMatchedException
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
        val config = p1 as InAppConfiguration

        val managerIdentifiers = receiver as InAppManager
        com.bumptech.glide.d_2.u("Updating configuration")
        // A disabled configuration only sets the status and calls disable, skipping all setup
        // below.
        if (config.enabled){
            managerIdentifiers.status = InAppStatus.Enabled

            val configuration = config.authorizationType
            // The manager's token replaces the configured provider only when it is non-null.
            // Otherwise the configuration keeps its own provider.
            if (configuration is TokenAuthorization){
                val iAppToken = managerIdentifiers.authToken
                if (iAppToken != null) {
                    configuration.tokenProvider = ValueProvider(iAppToken)
                }
            }
            val watchersManager = managerIdentifiers.client

            // Authorization types other than token and default throw.
            val request = when(configuration) {
                is TokenAuthorization -> ClientFactory.create(Lists.of(AuthInterceptor().apply{ this.tokenProvider = configuration.tokenProvider }), null)
                is DefaultAuthorization -> {
                    val authHandler = watchersManager.authHandler
                    ClientFactory.create(Lists.of(AuthInterceptor(authHandler)), AuthHandler(authHandler, 17))
                }
                else -> throw NoWhenBranchMatchedException()
            }


            watchersManager.retrofit = RestClient.Builder(watchersManager.retrofit).apply { this.client = request }.build()

            // The service must be created after retrofit is rebuilt, so that it uses the new
            // client.
            watchersManager.service = watchersManager.retrofit.create(Service::class.java)
            // The old poller is stopped before it is replaced, so it does not keep polling
            // alongside the new one.
            managerIdentifiers.poller.stop()
            // Mode 1 routes each retrieved list to event.
            val returnToIamRetrievedCallback = MessagePoller(
                managerIdentifiers.application,
                watchersManager,
                ConfigAndMessageFunction(1, managerIdentifiers, InAppManager::class.java,
                    "onIamRetrieved",
                    "onIamRetrieved(Ljava/util/List;)V",
                    0,
                    1
                )
            )

            managerIdentifiers.poller = returnToIamRetrievedCallback
            returnToIamRetrievedCallback.interval = config.pollingInterval
            returnToIamRetrievedCallback.start()
            managerIdentifiers.dispatcher = MessageDispatcher(AppStateLambda(managerIdentifiers, 0))
            managerIdentifiers.appStateMonitor.activityCallback = ManagerAction(managerIdentifiers, 6)
            managerIdentifiers.appStateMonitor.onForegroundChanged = AppStateLambda(managerIdentifiers, 1)
            managerIdentifiers.storageProvider = ValueProvider(managerIdentifiers.storage)
            managerIdentifiers.limiter = Limiter(3)
            managerIdentifiers.settings = managerIdentifiers.settings.merge(config.settings)
            (MessageDispatcher.getInstance().tracker as ActivityTracker).onUploadStarted =
                managerIdentifiers
            // Refreshes only after every component above has been replaced.
            managerIdentifiers.refresh()
        } else {
            managerIdentifiers
                .status = InAppStatus.Disabled
            managerIdentifiers.disable()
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
            val iamType = iam.type
            // Composite messages gather triggers from their TriggerGroup items only. Static
            // messages get an empty list and are kept. Unknown types get null and are dropped.
            val triggers: List<Trigger>? = when (iamType) {
                is TriggeredMessageType -> iamType.triggers
                is ScheduledMessageType -> iamType.triggers
                is CompositeMessageType -> (iamType.items as Iterable<*>).filterIsInstance<TriggerGroup>()
                    .flatMap { it.triggers as Iterable<Trigger> }
                is StaticMessageType -> listOf()
                else -> null
            }
            // Skip messages without a trigger list or with an event-kind trigger
            if (triggers == null || triggers.any { it.kind is EventTriggerKind }) {
                continue
            }
            iamList.add(iam)
        }
        // For example, three messages with one carrying an event trigger log a size of 3 and a
        // filtered size of 2.
        com.bumptech.glide.d_2.u("Retrieved in app message list with size = ${messages.size}," +
                " after filtering messages list size is ${iamList.size}")
        manager.dispatcher.setMessages(iamList)
    }
}
