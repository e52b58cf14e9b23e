/*
 * Returning false keeps the listener for the next result.
 */
package camera2

import android.hardware.camera2.TotalCaptureResult

/** Looks at each capture result; returning true removes the listener. */
interface ResultListener {
    fun onResult(result: TotalCaptureResult): Boolean
}
