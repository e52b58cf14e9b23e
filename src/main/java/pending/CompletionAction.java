/*
 * Callback interface invoked with the finished pending result it was attached to.
 */
package pending;

/** Run once a pending result has completed. */
public interface CompletionAction {
    void onComplete(PendingResult result);
}
