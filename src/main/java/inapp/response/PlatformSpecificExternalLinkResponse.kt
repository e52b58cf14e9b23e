/*
 * Pairs an identifier with a URL for one platform's external link.
 */
package inapp.response

data class PlatformSpecificExternalLinkResponse(
    val identifier: String? = null,
    val url: String? = null,
)
