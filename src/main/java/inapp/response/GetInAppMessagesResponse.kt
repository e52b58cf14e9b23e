/*
 * Wraps the fetched in-app messages; the nullable list defaults to empty when omitted.
 */
package inapp.response

data class GetInAppMessagesResponse(
    val messages: List<InAppMessage>? = emptyList()
)
