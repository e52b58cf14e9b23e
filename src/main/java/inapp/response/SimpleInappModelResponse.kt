/*
 * Holds an in-app view's optional title, body, image, colors and CTA buttons; the dismiss button
 * stays enabled unless set false.
 */
package inapp.response

data class SimpleInappModelResponse(

    val title: String? = null,

    val body: String? = null,

    val imageUrl: String? = null,

    val textColorHex: String? = null,

    val textColorAlpha: String? = null,

    val backgroundColorHex: String? = null,

    val dismissButtonEnabled: Boolean = true,

    val ctas: List<ButtonCtaResponse>? = null,
) : BaseViewResponse()
