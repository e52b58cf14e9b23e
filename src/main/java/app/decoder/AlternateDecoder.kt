/*
 * A decoder that matches values by reference identity and ignores gestures.
 */
package app.decoder

import app.util.AppUtils
import gesture.GestureTarget

/** The decoder of type 1: values match only when they are the same object. */
class AlternateDecoder : AppUtils() {
    /**
     * Two equal but distinct strings don't match here; the same instance does, and null matches
     * null.
     */
    override fun matches(first: Any?, second: Any?): Boolean = first === second

    /** GestureTarget has no members, so there is nothing to apply the gesture to. */
    override fun handleGesture(target: GestureTarget, azmiuth: Float, pitch: Float) {}
}
