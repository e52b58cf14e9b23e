/*
 * Forwards each event synchronously to whatever listener is set at call time; with a null listener
 * the event is dropped.
 */
package tracking

/**
 * The SDK's shared analytics event handler: each event it is given goes on to its listener (the
 * in-app manager while a session runs), or nowhere without one.
 */
class LogWarner {
    var listener: ((Any) -> Unit)? = null

    fun onEvent(event: Any) {
        listener?.invoke(event)
    }
}
