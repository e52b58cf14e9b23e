/*
 * Keeps the waiting messages in one list, guarded by the dispatcher's lock and in trigger order,
 * so the earliest matching message wins. display marks the chosen message Ready and leaves it in
 * the list. dismiss offers the first Ready message, so a triggered message can be offered again
 * until addMessage marks it Evicted and removes it. onMessage always runs outside the lock.
 */
package messaging

import com.bumptech.glide.d_2
import com.cyvotia.inapp.InAppManager2
import com.cyvotia.inapp.InAppMessage
import com.cyvotia.inapp.`InAppMessage$Status` as Status

/**
 * Holds the retrieved in-app messages that wait for their trigger and hands a message to
 * onMessage once it may be shown: on a matching analytics event (display), or when the app is
 * ready for a message and the message needs no event (dismiss, the ready check). A message handed
 * on and then displayed is given back through addMessage and is not offered again.
 */
class MessageDispatcher(private val onMessage: (Any?) -> Any?) : InAppManager2 {
    private val pending = ArrayList<InAppMessage>()

    /** Replaces the waiting messages with the messages in triggers. */
    @Synchronized
    override fun setTriggers(triggers: ArrayList<*>?) {
        pending.clear()
        // A null triggers leaves the list empty, and entries that are not InAppMessage are
        // dropped.
        triggers?.filterIsInstance<InAppMessage>()?.let { pending.addAll(it) }
    }

    @Synchronized
    override fun clear() {
        pending.clear()
    }

    /** A message that was displayed: it is done with. */
    @Synchronized
    override fun addMessage(message: InAppMessage) {
        message.status = Status.Evicted
        pending.remove(message)
    }

    /** Offers the first waiting message whose trigger matches the event. */
    override fun display(inAppEvent: d_2?) {
        // Only the search is locked. A null event matches nothing, so display returns without
        // offering.
        val message = synchronized(this) {
            pending.firstOrNull { inAppEvent != null && it.trigger.canDisplay(inAppEvent) }
        } ?: return
        d_2.u("Message ${message.messageId} triggered by event ${inAppEvent?.m()}")
        message.status = Status.Ready
        onMessage(message)
    }

    /** Offers the first waiting message that is ready without an event. */
    override fun dismiss() {
        val message = synchronized(this) {
            pending.firstOrNull { it.status == Status.Ready }
        } ?: return
        onMessage(message)
    }
}
