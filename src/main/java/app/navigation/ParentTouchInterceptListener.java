/*
 * Stops the parent from intercepting touches while the focused notes field is being touched, so
 * the field can handle its own gestures. The hold is released on ACTION_UP.
 */
package app.navigation;

import android.view.MotionEvent;
import android.view.View;
import com.dalbelix.kdex.R;

public final class ParentTouchInterceptListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.notes_input) {
            if (v.hasFocus()) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        // Returning false leaves the event to the view's normal handling.
        return false;
    }
}
