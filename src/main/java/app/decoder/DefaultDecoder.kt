/*
 * A decoder that matches values by equals, carries a kind tag and ignores gestures.
 */
package app.decoder

import app.util.AppUtils
import gesture.GestureTarget

/** The decoder CameraHelpers.createDecoder gives by default: values match when they are equal. */
class DefaultDecoder(val kind: Int) : AppUtils() {
    /**
     * Kotlin == checks for null before calling equals, so null matches only null and two equal but
     * distinct strings match.
     */
    override fun matches(first: Any?, second: Any?): Boolean = first == second

    /** GestureTarget has no members, so there is nothing to apply the gesture to. */
    override fun handleGesture(target: GestureTarget, azmiuth: Float, pitch: Float) {}
}
