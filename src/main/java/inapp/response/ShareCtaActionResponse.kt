/*
 * Holds the text for a CtaAction registered as "Share".
 */
package inapp.response

data class ShareCtaActionResponse(
    val text: String? = null,
) : CtaAction()
