/*
 * Wraps a Runnable; the static trigger runs it synchronously on the caller's thread.
 */
package rules

/** A rule whose action runs each time it is triggered. */
class EventRule(private val action: Runnable) {
    companion object {
        @JvmStatic
        fun trigger(rule: EventRule) {
            rule.action.run()
        }
    }
}
