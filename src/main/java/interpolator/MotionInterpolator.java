/*
 * Picks one PathInterpolator at construction and forwards every getInterpolation call to it. The
 * four numbers are the cubic Bézier's control points x1, y1, x2, y2, with the ends fixed at (0,0)
 * and (1,1).
 */
package interpolator;

import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

/**
 * Material's standard easing curves: kind 0 fast-out-linear-in, 1 fast-out-slow-in, 2
 * linear-out-slow-in.
 */
public final class MotionInterpolator implements Interpolator {
    private final Interpolator curve;

    public MotionInterpolator(int kind) {
        switch (kind) {
            case 0:
                curve = new PathInterpolator(0.4f, 0f, 1f, 1f);
                break;
            case 1:
                curve = new PathInterpolator(0.4f, 0f, 0.2f, 1f);
                break;
            // Any kind other than 0 or 1 gets linear-out-slow-in.
            default:
                curve = new PathInterpolator(0f, 0f, 0.2f, 1f);
                break;
        }
    }

    @Override
    public float getInterpolation(float input) {
        return curve.getInterpolation(input);
    }
}
