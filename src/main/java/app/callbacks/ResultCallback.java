/*
 * Results arrive untyped as Object and must be cast; failures come instead as a DebuggableError.
 */
package app.callbacks;

import errors.DebuggableError;

/** Told the outcome of an SDK call: its result, or the SDK error it ended with. */
public interface ResultCallback {
    void onResult(Object result);

    void onError(DebuggableError error);
}
