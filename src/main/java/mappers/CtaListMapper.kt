/*
 * Maps each response button, in list order, to a LayoutInAppMessage and builds its action through
 * ActionMapper. A null list gives null, and an empty list gives an empty list.
 */
package mappers

import com.cyvotia.inapp.LayoutInAppMessage
import core.Checks
import inapp.response.ButtonCtaResponse
import requests.HttpRequest

/**
 * Turns the CTA buttons of an in-app message response into the buttons shown: each keeps its
 * text, colours and alphas (as the two hex digits put after a colour's '#'), whether tapping it
 * dismisses the message, its action and its report id. A null list maps to null.
 */
class CtaListMapper(private val ctas: List<ButtonCtaResponse>?) {
    /**
     * A missing shouldDismiss counts as true, so such a button closes the message.
     */
    fun map(): List<LayoutInAppMessage>? = ctas?.map { cta ->
        LayoutInAppMessage(
            HttpRequest(cta.text, cta.backgroundColorHex, alpha(cta.backgroundColorAlpha), cta.textColorHex, alpha(cta.textColorAlpha)),
            cta.shouldDismiss ?: true,
            ActionMapper(cta.action).map(),
            cta.report,
        )
    }

    /** An alpha (0 to 1, missing: opaque) as the two hex digits put after the '#'. */
    private fun alpha(alpha: String?) = "%02X".format(Math.round(Checks.normalizeAlpha(alpha) * 255))
}
