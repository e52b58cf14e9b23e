package camera

/** Why a capture request failed (a CaptureFailure reason). */
class CaptureError(val reason: Int)
