/*
 * Only the exception is passed, not the task that failed.
 */
package app.tasks;

/** Receives the exception of a task that failed. */
public interface TaskFailureListener {
    void onFailure(Exception exception);
}
