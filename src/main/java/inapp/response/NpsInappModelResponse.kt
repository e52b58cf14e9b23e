/*
 * Holds optional texts, colors and an image URL for an in-app view; every field has a default, so
 * a partial payload still builds.
 */
package inapp.response

data class NpsInappModelResponse(
    val labelQuestionText: String? = null,

    val imageUrl: String? = null,

    val backgroundColorHex: String? = null,

    val ctaBackgroundColorHex: String? = null,

    val labelAskMeAnotherTime: String? = null,

    val labelNotLikely: String? = null,

    val labelExtremelyLikely: String? = null,

    val labelDone: String? = null,

    val dismissButtonEnabled: Boolean = true,
) : BaseViewResponse()
