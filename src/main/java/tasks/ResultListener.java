/*
 * Receives only the value, never the task; PendingTask calls it only after success.
 */
package tasks;

/** Receives the result of a task that succeeded. */
public interface ResultListener {
    void onResult(Object result);
}
