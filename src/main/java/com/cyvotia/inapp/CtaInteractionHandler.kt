/*
 * Routes a CTA interaction to analytics: non-NPS options, and the ask_me_another_time CTA on an
 * NPS presenter, go through trackEvent; every other NPS CTA goes through trackInAppEvent.
 */
package com.cyvotia.inapp

import com.bumptech.glide.d_2
import app.inapp.dialog.NpsDialogPresenter
import io.realm.z0_2

class CtaInteractionHandler(
    private val options: z0_2,
    private val analytics: InAppAnalytics
) : (String?, Map<String, Any?>) -> Unit {

    override fun invoke(ctaName: String?, eventPropertiesMap: Map<String, Any?>) {
        d_2.u("MESSAGE CTA WAS INTERACTED")
        val nps = options is NpsDialogPresenter
        if (!nps || ctaName == "ask_me_another_time") {
            analytics.trackEvent(ctaName, eventPropertiesMap)
        } else {
            analytics.trackInAppEvent(ctaName, eventPropertiesMap)
        }
    }
}
