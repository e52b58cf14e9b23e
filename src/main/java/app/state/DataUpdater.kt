/*
 * One suspending update that takes a CleanupCollector as its transform.
 */
package app.state

/** Stored data that is changed by running a transform on its current value. */
interface DataUpdater {
    suspend fun update(transform: CleanupCollector)
}
