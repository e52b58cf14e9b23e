/*
 * Positioning data that anchors a fullscreen element; spacing defaults to zero.
 */
package inapp.response

data class FullscreenAnchorResponse(
    val anchorToViewId: String? = null,
    val viewAnchor: String?,
    val anchorPosition: String?,
    val spacing: Int = 0,
)
