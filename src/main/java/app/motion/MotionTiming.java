/*
 * Mutable value object: two timings are equal when delays, durations, repeats and interpolator
 * classes match, so two interpolators of one class with different settings still count as equal.
 * hashCode uses the same fields, so equal timings hash alike.
 */
package app.motion;

import android.animation.TimeInterpolator;

/** When and how one property animates: delay and duration in milliseconds, the interpolator, and the repeat. */
public final class MotionTiming {
    public long delay;
    public long duration;
    public TimeInterpolator interpolator;
    public int repeatCount;
    public int repeatMode;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MotionTiming)) {
            return false;
        }
        MotionTiming other = (MotionTiming) obj;
        return delay == other.delay && duration == other.duration && repeatCount == other.repeatCount
                && repeatMode == other.repeatMode && interpolator.getClass().equals(other.interpolator.getClass());
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit delay into 32 bits the way Long.hashCode does; for example, delay 300
        // gives 300.
        int result = (int) (delay ^ (delay >>> 32));
        result = 31 * result + (int) (duration ^ (duration >>> 32));
        result = 31 * result + interpolator.getClass().hashCode();
        result = 31 * result + repeatCount;
        return 31 * result + repeatMode;
    }

    @Override
    public String toString() {
        // Includes the identity hash, so two equal timings still print differently.
        return "\n" + getClass().getName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + " delay: " + delay + " duration: " + duration + " interpolator: " + interpolator.getClass()
                + " repeatCount: " + repeatCount + " repeatMode: " + repeatMode + "}\n";
    }
}
