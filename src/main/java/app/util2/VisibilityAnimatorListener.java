/*
 * Animator listener that changes a view's visibility around an animation, with the mode chosen at
 * construction deciding when. Mode 0 sets the view to GONE (8) when the animation ends, mode 1
 * sets it to VISIBLE (0) when it starts, and any other mode only calls the superclass.
 */
package app.util2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter {

    public final int visibilityMode;

    public final View target;

    public VisibilityAnimatorListener(View view, int i) {
        this.visibilityMode = i;
        this.target = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The base callback runs first in both branches; only mode 0 touches the view here.
        switch (this.visibilityMode) {
            case 0:
                super.onAnimationEnd(animator);
                this.target.setVisibility(8);
                break;
            default:
                super.onAnimationEnd(animator);
                break;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (this.visibilityMode) {
            case 1:
                super.onAnimationStart(animator);
                this.target.setVisibility(0);
                break;
            default:
                super.onAnimationStart(animator);
                break;
        }
    }
}
