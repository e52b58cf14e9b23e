/*
 * Call-to-action for HTML messages, carrying an optional redirect identifier.
 */
package inapp.response

data class HtmlCtaResponse(
    val redirectId: String? = null
) : CtaResponse()
