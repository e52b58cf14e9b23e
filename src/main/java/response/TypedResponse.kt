package response

import app.button.style.TypeFactory

/** Base of responses read by their "_type" label; no subtype is registered yet. */
abstract class TypedResponse {
    companion object {
        val typeFactory = TypeFactory(TypedResponse::class.java)
    }
}
