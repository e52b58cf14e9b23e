package inapp.response

/** One message of GET /v4/inapp/messages. */
data class InAppMessage(
    val id: String? = null,
    val model: BaseViewResponse? = null,
    val ignoreTouchpointPolicy: Boolean? = false,
)
