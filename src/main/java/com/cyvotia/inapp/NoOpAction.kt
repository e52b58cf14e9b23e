/*
 * Action whose k override ignores the activity and does nothing.
 */
package com.cyvotia.inapp

import android.app.Activity
import com.bumptech.glide.b_2

class NoOpAction : b_2() {
    override fun k(activity: Activity) {
        // NO ACTION
    }
}
