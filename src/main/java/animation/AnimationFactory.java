/*
 * Wraps one view for a fade-in driven by its ViewPropertyAnimator; the static methods take the
 * wrapper, and reset also clears a pending start.
 */
package animation;

import android.view.View;

/**
 * Fades a view in. pending is a start waiting to be posted; start runs the fade over duration
 * milliseconds, and reset stops it and shows the view at full opacity.
 */
public final class AnimationFactory {
    public final View view;
    public Runnable pending;

    public AnimationFactory(View view) {
        this.view = view;
    }

    public static void start(AnimationFactory factory, int duration) {
        // Starting from full transparency makes the fade visible even if the view was already
        // shown.
        factory.view.setAlpha(0f);
        factory.view.animate().alpha(1f).setDuration(duration).start();
    }

    public static void reset(AnimationFactory factory) {
        if (factory.pending != null) {
            factory.view.removeCallbacks(factory.pending);
            factory.pending = null;
        }
        factory.view.animate().cancel();
        factory.view.setAlpha(1f);
    }
}
