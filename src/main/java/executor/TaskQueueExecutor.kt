/*
 * Each command is wrapped in a TaskRunnable that is handed this executor. scheduleNext is the only
 * step that moves a queued task on to the delegate, and both methods lock the same monitor.
 */
package executor

import com.cyvotia.inapp.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/**
 * Runs the tasks given to it one after another, in order, on the delegate executor: the next one
 * starts only when the one before has finished.
 */
class TaskQueueExecutor(private val delegate: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    override fun execute(command: Runnable) {
        tasks.offer(TaskRunnable(2, this, command))
        // A null active means nothing is in flight, so the new task starts at once; otherwise it
        // waits in the queue.
        if (active == null) {
            scheduleNext()
        }
    }

    /** Hands the next queued task to the delegate, if there is one. */
    @Synchronized
    fun scheduleNext() {
        active = tasks.poll()
        active?.let { delegate.execute(it) }
    }
}
