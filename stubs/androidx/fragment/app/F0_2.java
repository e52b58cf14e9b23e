package androidx.fragment.app;

import android.graphics.Rect;
import android.view.View;

/**
 * Stands in for R8's name of FragmentTransitionImpl's static helper: j() puts the bounds of view
 * on screen into rect (no change when view is null).
 */
public final class F0_2 {
    private F0_2() {
    }

    public static void j(Rect rect, View view) {
        FragmentTransitionImpl impl = FragmentTransition.PLATFORM_IMPL;
        if (view != null && impl != null) {
            impl.getBoundsOnScreen(view, rect);
        }
    }
}
