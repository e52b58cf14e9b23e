package inapp.response

import response.TypedResponse

/**
 * One message of GET /v4/inapp/messages: what it shows (presentation), when (trigger), and the
 * analytics report sent with its events.
 */
data class InAppMessage(
    val id: String? = null,
    val presentation: BaseViewResponse? = null,
    val report: Map<String, Any?>? = null,
    val trigger: TypedResponse? = null,
    val ignoreTouchpointPolicy: Boolean? = false,
)
