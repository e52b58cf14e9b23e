/*
 * Image element of a fullscreen message, registered under the label "ImageViewType" in ViewType's
 * factory.
 */
package inapp.response

data class FullscreenImageViewTypeResponse(
    val imageUrl: String?,
    val imageAlignment: String?,
) : ViewType()
