/*
 * Implementations receive only the target view and report the whole outcome as the boolean.
 */
package accessibility;

import android.view.View;

/** An accessibility action performed on a view (as AccessibilityViewCommand); true when handled. */
public interface ViewCommand {
    boolean perform(View view);
}
