package inapp.response

/** A text block of a fullscreen message. */
class TextViewType(
    val contentText: String? = null,
    val textSize: Double? = null,
    val textColorHex: String? = null,
    val textColorAlpha: String? = null,
    val textAlignment: String? = null,
    val textWeight: String? = null,
    val viewId: String? = null,
    val anchor: FullscreenAnchorResponse? = null,
) : ViewType()
