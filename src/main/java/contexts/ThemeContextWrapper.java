/*
 * Passes base and the overlay to ContextThemeWrapper and also keeps the overlay id in a public
 * final field, readable after construction.
 */
package contexts;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/** A context with a theme overlay applied; themeResId names the overlay, so it is applied once. */
public final class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        this.themeResId = themeResId;
    }
}
