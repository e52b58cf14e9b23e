/*
 * Each setter passes its value to the platform dialog first, then records it in a public field
 * that outside code reads instead of asking the dialog.
 */
package app.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog that keeps whether it may be cancelled and whether a touch outside it closes it, for a
 * view outside the dialog to apply (MultiClickListener case 2). Until setCanceledOnTouchOutside is
 * called, the theme's windowCloseOnTouchOutside decides, read on the first touch.
 */
public class TouchDismissDialog extends AppCompatDialog {
    public boolean cancelable = true;
    public boolean cancelOnTouchOutside = true;
    /**
     * Stays false until setCanceledOnTouchOutside runs. While false, cancelOnTouchOutside holds
     * its default true rather than a chosen value, and setCancelable alone never sets it.
     */
    public boolean cancelableResolved;

    public TouchDismissDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Closing on an outside touch implies the dialog can be cancelled.
        if (cancel && !cancelable) {
            cancelable = true;
        }
        cancelOnTouchOutside = cancel;
        // Set after both fields, so a reader that sees it true also sees the final values.
        cancelableResolved = true;
    }
}
