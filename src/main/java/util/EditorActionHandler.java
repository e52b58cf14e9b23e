/*
 * Consumes only IME_ACTION_DONE: it hides the keyboard for the field's window, then clears the
 * field's focus.
 */
package util;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Editor action of the value fields: "done" hides the soft keyboard and takes the focus off the
 * field. Other actions are left to the field.
 */
public final class EditorActionHandler implements TextView.OnEditorActionListener {
    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            // Returning false lets the field handle the action itself, for example Next moving
            // focus, or a hardware Enter, which arrives as IME_NULL.
            return false;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
        return true;
    }
}
