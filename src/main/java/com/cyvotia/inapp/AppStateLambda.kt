package com.cyvotia.inapp

import kotlin.jvm.internal.Lambda

/**
 * Mode 0 handles a message and any other mode handles a foreground change.
 */
class AppStateLambda(val owner: InAppManager, val mode: Int): Lambda<Any?>(arity = 1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any?{
        return when (mode) {
            0 -> onMessage(p1)
            else -> onAppStateChanged(p1)
        }
    }

    fun onMessage(p1: Any?) {
        val message = p1 as InAppMessage
        val lock = InAppManager.lock
        // The lock lives on InAppManager itself, so message handling is serialized across all
        // instances.
        synchronized(lock) {
            owner.handleTriggeredMessage(message)
        }
        return
    }
    fun onAppStateChanged(p1: Any?) {
        val isAppInForeground = p1 as Boolean
        val manager = owner
        com.bumptech.glide.d_2.u("App in isAppInForeground = $isAppInForeground")
        // Leaving the foreground or the session stops polling and the ready timer that shows
        // messages. Returning does the reverse and also shows pending messages.
        if (isAppInForeground && manager.sessionActive.get()) {
            manager.touchpointPolicy.reset()
            manager.lifecycle.start()
            manager.startTimer()
            manager.onForegroundActivity()
        } else {
            manager.lifecycle.stop()
            manager.stopTimer()
        }
    }
}
