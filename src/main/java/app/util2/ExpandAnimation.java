/*
 * Animates a layout's height up toward maxHeight by writing the height into its layout params on
 * each frame and requesting a new layout.
 */
package app.util2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ExpandAnimation extends Animation {

    public final int maxHeight;
    public final View layout;
    public ExpandAnimation(int maxHeight, ConstraintLayout layout) {
        this.maxHeight = maxHeight;
        this.layout = layout;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {

        // Truncates, so maxHeight 200 at 0.25 gives 50; a result of 0 is raised to 1, so the
        // height param is never set to 0.
        int animatedHeight = (int) (f * this.maxHeight);
        final int finalHeight = (animatedHeight == 0 ? 1 : animatedHeight);

        View view = this.layout;
        view.getLayoutParams().height = finalHeight;
        view.requestLayout();
    }

    /**
     * True because the height changes on every frame.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
