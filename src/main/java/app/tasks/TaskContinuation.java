/*
 * Gets the finished task itself rather than its result, and may throw.
 */
package app.tasks;

import tasks.ObservableTask;

/** Work run on a completed task, whatever its outcome; its return value becomes the next task's result. */
public interface TaskContinuation {
    Object then(ObservableTask task) throws Exception;
}
