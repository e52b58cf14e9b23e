/*
 * Stores the callback as the view's single untagged tag, replacing whatever setTag put there
 * before.
 */
package app.view.tree;

import android.view.View;

/** Keeps the callback of a view's running insets animation on the view, where the animation's steps find it. */
public final class ViewTreeHelper {
    private ViewTreeHelper() {
    }

    public static void setCallback(View view, Object callback) {
        view.setTag(callback);
    }
}
