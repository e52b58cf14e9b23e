package inapp.response

/** The buttons bar of a fullscreen message. */
class ButtonsBarViewType(
    val ctas: List<ButtonCtaResponse>? = null,
    val buttonSpacing: Int? = null,
    val layoutWidth: String? = null,
    val orientation: String? = null,
    val viewId: String? = null,
    val anchor: FullscreenAnchorResponse? = null,
) : ViewType()
