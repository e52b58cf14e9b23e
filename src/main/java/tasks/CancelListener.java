/*
 * Takes no arguments, so the listener learns that a cancellation happened but not which task it
 * concerns.
 */
package tasks;

/** Told that a task was canceled. */
public interface CancelListener {
    void onCanceled();
}
