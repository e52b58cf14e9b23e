/*
 * Serves as the base for CTA responses, holding an optional action, a report string and a dismiss
 * flag.
 */
package inapp.response

sealed class CtaResponse(
    val action: CtaAction? = null,
    val report: String? = null,
    val shouldDismiss: Boolean? = true,
)
