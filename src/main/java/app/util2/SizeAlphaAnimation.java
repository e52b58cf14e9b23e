/*
 * One Animation class with two behaviours chosen by mode. Mode 0 shrinks a view's height from from
 * toward to and hides the view at the end. Any other mode fades the alpha of a
 * SwipeRefreshLayout's progress drawable between the same two values. The constructor takes the
 * view, then from, to and mode.
 */
package app.util2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SizeAlphaAnimation extends Animation {

    public final int from;
    public final int to;
    public final int mode;

    public final View view;
    public SizeAlphaAnimation(ViewGroup viewGroup, int i, int i2, int i3) {
        this.mode = i3;
        this.view = viewGroup;
        this.from = i;
        this.to = i2;
    }

    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        switch (this.mode) {
            case 0:
                View view = this.view;
                // On the final frame the view is set to GONE (8), and its height keeps the
                // previous frame's value.
                if (f == 1.0f) {
                    view.setVisibility(8);
                } else {
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    int i = this.to;
                    int i2 = this.from;
                    // Example: from 300, to 100, at 0.5 gives 300 - 100 = 200.
                    layoutParams.height = i2 - ((int) ((i2 - i) * f));
                    view.requestLayout();
                }
                break;
            default:
                // In any mode other than 0, the view must be a SwipeRefreshLayout whose first
                // child is an ImageView, or the casts throw.
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.view;
                int i3 = this.to;
                int i4 = this.from;
                // Alpha goes from the from value to the to value, truncated: 0 to 255 at 0.5 gives
                // 127.
                // The progress drawable is the image of the layout's first child, its circle view.
                ((ImageView) swipeRefreshLayout.getChildAt(0)).getDrawable().setAlpha((int) ((i3 - i4) * f + i4));
                break;
        }
    }

    @Override
    public boolean willChangeBounds() {
        // Only the height mode reports bounds changes; the alpha mode defers to Animation.
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.willChangeBounds();
        }
    }
}
