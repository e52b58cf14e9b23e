/*
 * Holds shared interpolator instances, built once in the static block, and float and int
 * interpolation helpers; MotionSpec substitutes these interpolators for framework ones.
 */
package app.motion;

import interpolator.MotionInterpolator;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class MotionUtils {
    public static final LinearInterpolator linearInterpolator;
    public static final MotionInterpolator fastOutSlowInInterpolator;
    public static final MotionInterpolator accelerateInterpolator;
    public static final MotionInterpolator decelerateInterpolator;

    static {
        linearInterpolator = new LinearInterpolator();
        fastOutSlowInInterpolator = new MotionInterpolator(1);
        accelerateInterpolator = new MotionInterpolator(0);
        decelerateInterpolator = new MotionInterpolator(2);
        new DecelerateInterpolator();
    }

    /**
     * Returns f at f3 = 0 and f2 at f3 = 1; lerp(10, 20, 0.25) gives 12.5.
     */
    public static float lerp(float f, float f2, float f3) {
        return (f2 - f) * f3 + f;
    }

    /**
     * Maps f5 from the range f3..f4 onto f..f2 and clamps outside it: (0, 100, 10, 20, 15) gives
     * 50, and an f5 of 5 gives 0.
     */
    public static float clampedLerp(float f, float f2, float f3, float f4, float f5) {
        return f5 <= f3 ? f : f5 >= f4 ? f2 : lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    /**
     * Rounds the scaled difference before adding the start: lerpInt(0, 0.5f, 3) is round(1.5) = 2.
     */
    public static int lerpInt(int i, float f, int i2) {
        return Math.round(f * (i2 - i)) + i;
    }
}
