/*
 * Fullscreen message model holding its view types, background hex colour and dismiss-button flag.
 */
package inapp.response

class FullscreenResponse(
val viewTypes: List<ViewType>,
val backgroundColorHex: String?,
val dismissButtonEnabled: Boolean? = null
) : BaseViewResponse()
