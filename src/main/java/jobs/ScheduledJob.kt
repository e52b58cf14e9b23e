/*
 * perform holds the work done on each scheduled run.
 */
package jobs

/** A job that a JobScheduler runs again and again. */
interface ScheduledJob {
    fun perform()
}
