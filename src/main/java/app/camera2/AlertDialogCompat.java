/*
 * Wraps AppCompatDialog and hands content setup to a DialogController. The constructor resolves
 * the theme and creates the controller with the dialog's window. onCreate lets the controller
 * install the content, and title and button changes are forwarded so the controller stays current.
 */
package app.camera2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.appcompat.app.AppCompatDialog;

import com.dalbelix.kdex.R;

/**
 * An alert dialog whose content (title, message, list, buttons) is held by its controller; built
 * by MultiTypeWrapper.createDialog.
 */
public class AlertDialogCompat extends AppCompatDialog {
    public final DialogController controller;

    public AlertDialogCompat(Context context, int themeResId) {
        super(context, resolveDialogTheme(context, themeResId));
        controller = new DialogController(getContext(), this, getWindow());
    }

    /** A full style id (package byte set) is kept; anything else falls back to the theme's alertDialogTheme. */
    public static int resolveDialogTheme(Context context, int resid) {
        // Checks the top byte of the id; for example, 0x7f0d0123 has 0x7f and is kept, while 0 has
        // 0 and falls back.
        if (((resid >>> 24) & 0xff) >= 1) {
            return resid;
        }
        TypedValue outValue = new TypedValue();
        // Resolving references gives the style id itself in resourceId.
        context.getTheme().resolveAttribute(R.attr.alertDialogTheme, outValue, true);
        return outValue.resourceId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, once the dialog's window is set up.
        controller.installContent();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Sets both the window's title and the controller's own title view.
        controller.setTitle(title);
    }

    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        controller.setButton(which, text, listener);
    }
}
