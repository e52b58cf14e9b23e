/*
 * Holds a named trigger, its condition type and its property triggers. Each argument must be
 * passed, though any of them may be null.
 */
package inapp.response

data class ExtendedEventTriggerResponse(
    val name: String?,
    val conditionType: String?,
    val propertyTriggers: List<PropertyTriggerResponse>?
)
