/*
 * Holds the name of a trigger event, null when not given.
 */
package inapp.response

data class TriggerEventResponse(
    val name: String? = null
)
