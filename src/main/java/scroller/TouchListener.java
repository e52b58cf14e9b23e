/*
 * Ends text editing when the owner's screen is touched. It uses the fragment's activity to find
 * the focused view and the shared keyboard helper to hide the keyboard.
 */
package scroller;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.navigation.TabbedHistoryFragment;

/**
 * Touch listener for a screen's root view: a touch outside the text fields hides the soft keyboard
 * and takes the focus off the field being edited. The touch itself is not consumed. kind names the
 * screen it was made for (2: the location picker); all kinds act alike.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Fragment owner;
    /**
     * onTouch never reads this field.
     */
    public final int kind;

    public TouchListener(Fragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the down event acts, so each gesture triggers this once. A fragment detached from
        // its activity is skipped.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && owner.getActivity() != null) {
            View focused = owner.getActivity().getCurrentFocus();
            // No position check is made: any down event that reaches here hides the keyboard
            // whenever something has focus.
            if (focused != null) {
                TabbedHistoryFragment.hideKeyboard(owner.getActivity(), focused);
                focused.clearFocus();
            }
        }
        return false;
    }
}
