/*
 * Holds the phone number for a CtaAction registered under "Call".
 */
package inapp.response

data class CallCtaActionResponse(
    val phoneNumber: String? = null,
) : CtaAction()
