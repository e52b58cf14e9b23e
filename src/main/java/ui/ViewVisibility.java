/*
 * Sets each passed view to VISIBLE or GONE; GONE also gives up the view's layout space.
 */
package ui;

import android.view.View;

/** Shows or hides several views at once (VISIBLE / GONE). */
public final class ViewVisibility {
    private ViewVisibility() {
    }

    public static void show(View... views) {
        for (View v : views) v.setVisibility(View.VISIBLE);
    }

    public static void hide(View... views) {
        for (View v : views) v.setVisibility(View.GONE);
    }
}
