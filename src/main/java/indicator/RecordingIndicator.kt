/*
 * The views and the animation are set from outside and may be null. setActive is the single switch
 * that keeps isRecording, the visibility and the animation in agreement.
 */
package indicator

import android.view.View
import android.view.animation.Animation

/**
 * The blinking recording dot and elapsed-time label of the measurements screen; both share one
 * animation so they blink in step.
 */
class RecordingIndicator {
    var dot: View? = null
    var elapsedLabel: View? = null
    var animation: Animation? = null
    /** Whether a recording is shown as running (the record button then stops it). */
    @JvmField var isRecording = false

    /** Shows the dot and label blinking while recording, and hides them otherwise. */
    fun setActive(active: Boolean) {
        isRecording = active
        // Uses INVISIBLE, not GONE, so the hidden dot and label keep their space and the layout
        // doesn't shift.
        val visibility = if (active) View.VISIBLE else View.INVISIBLE
        dot?.visibility = visibility
        elapsedLabel?.visibility = visibility
        if (active) {
            animation?.start()
        } else {
            animation?.cancel()
        }
    }
}
