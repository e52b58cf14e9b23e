/*
 * Gets either the result of a finished request or the reason it failed.
 */
package camera

/** Told how a capture request ended. */
interface CaptureListener {
    fun onCompleted(outcome: CaptureOutcome)

    fun onFailed(error: CaptureError)
}
