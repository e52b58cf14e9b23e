/*
 * A singleton state that reports no status (null) and lets every event display the message.
 */
package com.cyvotia.inapp

import com.bumptech.glide.d_2

/** The trigger of a message shown as soon as it is fetched: any event lets it show. */
object ImmediateTrigger : InAppMessageState {
    override fun getStatus(): `InAppMessage$Status`? = null

    override fun canDisplay(event: d_2): Boolean = true
}
