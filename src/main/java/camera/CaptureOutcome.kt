package camera

import android.hardware.camera2.CaptureResult

/** The result of a finished capture request. */
class CaptureOutcome(val result: CaptureResult)
