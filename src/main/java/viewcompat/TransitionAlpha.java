/*
 * Reads and writes a view's transition alpha through View's own methods, which exist only from API
 * 29, so callers must check the level.
 */
package viewcompat;

import android.view.View;

/** A view's transition alpha (API 29+), applied on top of its alpha during transitions. */
public final class TransitionAlpha {
    private TransitionAlpha() {}

    public static float get(View view) {
        return view.getTransitionAlpha();
    }

    public static void set(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }
}
