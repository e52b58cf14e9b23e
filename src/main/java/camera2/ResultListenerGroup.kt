/*
 * A HashSet, so a listener is held only once and no order is kept.
 */
package camera2

/** The listeners that each capture result of a session is handed to. */
class ResultListenerGroup {
    val listeners: MutableSet<ResultListener> = HashSet()
}
