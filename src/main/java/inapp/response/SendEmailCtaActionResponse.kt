/*
 * Holds the recipient, subject and body for a CtaAction registered as "SendEmail".
 */
package inapp.response

data class SendEmailCtaActionResponse(
    val mailto: String? = null,
    val subject: String? = null,
    val body: String? = null,
) : CtaAction()
