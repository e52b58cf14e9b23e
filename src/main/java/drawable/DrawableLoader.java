/*
 * Resolves a drawable resource id through AppCompatResources, behind one shared instance that
 * callers reach through getInstance.
 */
package drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Loads drawables, vector ones included on old platforms. */
public final class DrawableLoader {
    private static final DrawableLoader INSTANCE = new DrawableLoader();

    /**
     * Private, so the eagerly built INSTANCE is the sole object of this class.
     */
    private DrawableLoader() {}

    public static DrawableLoader getInstance() {
        return INSTANCE;
    }

    public Drawable loadDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
