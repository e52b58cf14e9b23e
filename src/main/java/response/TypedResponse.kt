/*
 * Root of the trigger response family. One shared factory maps each type label to its subclass.
 */
package response

import app.button.style.TypeFactory
import responses.EventsTriggerResponse
import responses.ExtendedEventsTriggerResponse
import responses.ImmediateTriggerResponse

/** Base of responses read by their "_type" label: the in-app message triggers. */
abstract class TypedResponse {
    companion object {
        /**
         * Built once with the companion object. A trigger subclass that is not registered here has
         * no label mapped to it.
         */
        val typeFactory = TypeFactory(TypedResponse::class.java)
            .registerSubtype(EventsTriggerResponse::class.java, "Events")
            .registerSubtype(ExtendedEventsTriggerResponse::class.java, "ExtendedEvents")
            .registerSubtype(ImmediateTriggerResponse::class.java, "Immediate")
    }
}
