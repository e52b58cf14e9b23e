/*
 * Returns the view's elevation alone; translationZ is not added in, so it is not the view's full
 * Z.
 */
package app.view.tree;

import android.view.View;

/** View helpers. */
public final class ViewCompatHelper {
    private ViewCompatHelper() {
    }

    /** How far the view is raised above its parent (its elevation, in pixels). */
    public static float getTranslationOffset(View view) {
        return view.getElevation();
    }
}
