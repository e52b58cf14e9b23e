/*
 * A one-method job type; execute holds the deferred work.
 */
package jobs

/** A job handed over to run later, once. */
interface DeferredJob {
    fun execute()
}
