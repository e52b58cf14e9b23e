/*
 * Holds the target URL for a CtaAction registered as "WebNavigation".
 */
package inapp.response

data class WebNavigationCtaActionResponse(
    val url: String? = null,
) : CtaAction()
