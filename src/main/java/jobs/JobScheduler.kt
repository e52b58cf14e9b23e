/*
 * Runs each ScheduledJob inside a TaskRunnable that also holds this scheduler, and hands it to the
 * executor for repeated runs.
 */
package jobs

import ui.tasks.TaskRunnable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/** Runs scheduled jobs on its executor, each with a fixed pause between two runs. */
class JobScheduler(val scheduler: ScheduledExecutorService) {
    /**
     * delayMillis is both the first wait and the gap between one run's end and the next start.
     * Cancel the returned future to stop the runs.
     */
    fun schedule(job: ScheduledJob, delayMillis: Long): ScheduledFuture<*> =
        scheduler.scheduleWithFixedDelay(TaskRunnable(job, this), delayMillis, delayMillis, TimeUnit.MILLISECONDS)
}
