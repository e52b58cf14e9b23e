package mappers

import com.cyvotia.inapp.LayoutInAppMessage
import inapp.response.ButtonCtaResponse
import requests.HttpRequest

/**
 * Turns the CTA buttons of an in-app message response into the buttons shown: each keeps its
 * text, colours and alphas, whether tapping it dismisses the message, its action and its report
 * id. A null list maps to null.
 */
class CtaListMapper(private val ctas: List<ButtonCtaResponse>?) {
    fun map(): List<LayoutInAppMessage>? = ctas?.map { cta ->
        LayoutInAppMessage(
            HttpRequest(cta.text, cta.backgroundColorHex, cta.backgroundColorAlpha, cta.textColorHex, cta.textColorAlpha),
            cta.shouldDismiss ?: true,
            ActionMapper(cta.action).map(),
            cta.report,
        )
    }
}
