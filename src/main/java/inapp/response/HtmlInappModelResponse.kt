/*
 * HTML in-app message model: markup content, its call-to-actions, and a dismiss button enabled by
 * default.
 */
package inapp.response

data class HtmlInappModelResponse(
    val content: String? = null,
    val dismissButtonEnabled: Boolean = true,
    val ctas: List<HtmlCtaResponse>? = emptyList()
) : BaseViewResponse()
