/*
 * Runs one activity action chosen by kind. A kind of 0 opens the dialer with content as a tel:
 * number, 1 shares content as plain text, and any other value opens content as a link through
 * CustomTabs.
 */
package com.cyvotia.inapp

import android.app.Activity
import android.content.Intent
import android.net.Uri
import browser.CustomTabs
import com.bumptech.glide.b_2

class IntentAction(private val content: String, private val kind: Int) : b_2() {
    override fun k(activity: Activity) {
        when (kind) {
            0 -> { //call
                val phoneIntent = Intent(Intent.ACTION_DIAL)
                val phone = "tel:$content"
                phoneIntent.data = Uri.parse(phone)
                // Nothing here catches ActivityNotFoundException, so a device without a dialer or
                // share target lets it propagate to the caller.
                activity.startActivity(phoneIntent)
            }
            1 -> { //share text
                val intent = Intent(Intent.ACTION_SEND).apply {
                    putExtra(Intent.EXTRA_TEXT, content)
                    type = "text/plain"
                }
                activity.startActivity(intent)
            }
            else -> { //open link
                CustomTabs.open(activity, content)
            }
        }
    }

}
