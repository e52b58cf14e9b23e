package responses

import inapp.response.ExtendedEventTriggerResponse
import inapp.response.TriggerEventResponse
import response.TypedResponse

/** A message shown when one of the named events is logged. */
data class EventsTriggerResponse(val events: List<TriggerEventResponse?>? = null) : TypedResponse()

/** A message shown when an event of one of the groups is logged with properties that pass the group's conditions. */
data class ExtendedEventsTriggerResponse(val events: List<ExtendedEventTriggerResponse?>? = null) : TypedResponse()

/** A message shown as soon as it is fetched. */
class ImmediateTriggerResponse : TypedResponse()
