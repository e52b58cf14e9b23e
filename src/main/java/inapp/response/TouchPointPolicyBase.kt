/*
 * The companion's TypeFactory registers one subclass, TimeBasedTouchPointPolicyResponse, under the
 * label TimeBased.
 */
package inapp.response

import app.button.style.TypeFactory

/** The config's touch-point (cooldown) policy, read by its "_type" label. */
abstract class TouchPointPolicyBase {
    companion object {
        val typeFactory = TypeFactory(TouchPointPolicyBase::class.java).apply {
            registerSubtype(TimeBasedTouchPointPolicyResponse::class.java, "TimeBased")
        }
    }
}
