/*
 * Holds a button's colors, alphas, text size and label as a CtaResponse. Colors and alphas stay
 * raw strings. The empty superclass call leaves action and report null and shouldDismiss true in
 * constructor-built instances.
 */
package inapp.response

data class ButtonCtaResponse(
    val _type: String? = null,
    val backgroundColorHex: String? = null,
    val textColorHex: String? = null,
    val backgroundColorAlpha: String? = null,
    val textColorAlpha: String? = null,
    val textSize: Float? = null,
    val text: String? = null,
) : CtaResponse()
