/*
 * Wraps a context in a ThemeContextWrapper that carries the materialThemeOverlay resolved from a
 * view's attributes, default style attribute and default style resource. The original context is
 * returned unchanged when no overlay resolves (id 0) or when it is already a ThemeContextWrapper
 * for the same overlay id, so the same overlay is not stacked twice.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;

import contexts.ThemeContextWrapper;

public abstract class ThemeOverlayWrapper {
    public static final int[] themeAttrs = {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs = {R.attr.materialThemeOverlay};

    public static Context wrap(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        boolean alreadyWrapped = context instanceof ThemeContextWrapper && ((ThemeContextWrapper) context).themeResId == themeOverlayId;
        if (themeOverlayId != 0 && !alreadyWrapped) {
            Context wrapped = new ThemeContextWrapper(context, themeOverlayId);
            // The view's own theme attribute is read from the original context and reapplied over the overlay.
            a = context.obtainStyledAttributes(attrs, themeAttrs);
            int ownTheme = a.getResourceId(0, 0);
            int appTheme = a.getResourceId(1, 0);
            a.recycle();
            // Index order follows themeAttrs: android:theme (index 0) wins over the library's
            // theme attribute (index 1). When neither is set, the overlay is left on its own, and
            // applyStyle's true argument forces the chosen theme's values over the overlay's.
            int theme = ownTheme != 0 ? ownTheme : appTheme;
            if (theme != 0) {
                wrapped.getTheme().applyStyle(theme, true);
            }
            return wrapped;
        }
        return context;
    }
}
