/*
 * Property trigger data whose five nullable fields have no defaults, so each must be passed.
 */
package inapp.response

data class PropertyTriggerResponse(

    val filterType: String?,

    val propertyType: String?,

    val propertyName: String?,

    val values: List<String>?,

    val value: Double?,
)
