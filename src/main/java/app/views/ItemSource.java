/*
 * A single-method type, so a lambda or method reference can implement it.
 */
package app.views;

import android.view.View;

/** An action run on a view (as an accessibility view command); returns whether it was handled. */
public interface ItemSource {
    boolean onViewClick(View view);
}
