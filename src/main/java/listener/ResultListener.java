/*
 * Callback pair for a request's outcome.
 */
package listener;

import errors.DebuggableError;

/** The outcome of an SDK request: its result on success, the SDK's error kind on failure. */
public interface ResultListener {
    /**
     * result is untyped; callers cast it to what the request yields.
     */
    void onSuccess(Object result);

    void onFailure(DebuggableError error);
}
