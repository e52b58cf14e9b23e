/*
 * Holds an Android-specific link and an app URL for a CtaAction registered as "ExternalLink".
 */
package inapp.response

data class ExternalLinkCtaActionResponse(
    val android: PlatformSpecificExternalLinkResponse? = null,
    val appUrl: String? = null,
) : CtaAction()
