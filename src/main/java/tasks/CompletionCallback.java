/*
 * Runs for success, failure and cancellation alike; callers inspect the task to tell the outcomes
 * apart.
 */
package tasks;

/** Receives a task once it is complete, whatever the outcome. */
public interface CompletionCallback {
    void onComplete(ObservableTask task);
}
