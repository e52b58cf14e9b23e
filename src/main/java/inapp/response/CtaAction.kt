/*
 * Roots the sealed family of CTA actions and builds one shared TypeFactory that maps each of eight
 * distinct labels to a subtype class, so the label "Call", for example, corresponds to
 * CallCtaActionResponse.
 */
package inapp.response

import app.button.style.TypeFactory

sealed class CtaAction(
    val _type: String? = null,
) {

    companion object {
        // Registers each action subtype under its type label.
        val typeFactory = TypeFactory(CtaAction::class.java).apply {
            // A new subtype needs its own registerSubtype line here, with a label that no other
            // entry uses.
            registerSubtype(NoneCtaAction::class.java, "None")
            registerSubtype(WebNavigationCtaActionResponse::class.java, "WebNavigation")
            registerSubtype(AppStoreRateCtaAction::class.java, "AppStoreRate")
            registerSubtype(ShareCtaActionResponse::class.java, "Share")
            registerSubtype(SendEmailCtaActionResponse::class.java, "SendEmail")
            registerSubtype(CallCtaActionResponse::class.java, "Call")
            registerSubtype(ExternalLinkCtaActionResponse::class.java, "ExternalLink")
            registerSubtype(AppNavigationCtaActionResponse::class.java, "AppNavigation")
        }
    }
}
