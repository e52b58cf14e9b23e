/*
 * Builds and shows themed alert dialogs with one, two or three buttons. Each method gets a dialog
 * from a MultiTypeWrapper, sets its title and message, gives every button a
 * DialogButtonClickListener holding an integer code, the dialog and the caller's callback, and
 * then shows it. The codes never repeat across methods: 0 for the message dialog, 1–2 for confirm,
 * 3–4 for two-button and 5–7 for three-button. So one callback type gets a distinct code for each
 * button of each dialog kind.
 */
package com.dalbelix.kdex.managers;

import app.camera2.AlertDialogCompat;
import app.camera2.DialogController;
import app.camera2.DialogParams;
import app.typeparse.MultiTypeWrapper;
import ui.DialogCallback;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StyleRes;
import androidx.fragment.app.FragmentActivity;

import com.dalbelix.kdex.R;

public abstract class AlertDialogs
{
    public static AlertDialogCompat showConfirmDialog(Context context, String title, String message, String positiveBtnText, String negativeBtnText, DialogCallback listener, @StyleRes int style)
    {
        // A style of -1 means the caller chose none, and selects the default AppCompatAlertDialog
        // theme.
        if (style == -1)
        {
            style = R.style.AppCompatAlertDialog;
        }

        MultiTypeWrapper builder = new MultiTypeWrapper(context, style);
        AlertDialogCompat dialog = builder.createDialog();
        dialog.setTitle(title);
        DialogController controller = dialog.controller;
        // The message is stored on the controller and also pushed to the view, so it shows whether
        // the layout is built later or already exists.
        controller.message = message;
        // The message view only exists once the dialog layout has been created.
        TextView messageView = controller.messageView;
        if (messageView != null)
        {
            messageView.setText(message);
        }
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveBtnText, new DialogButtonClickListener(1, dialog, listener));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeBtnText, new DialogButtonClickListener(2, dialog, listener));
        // Tapping outside does not dismiss the confirm dialog, so one of its buttons must be used.
        // The message dialog sets no such rule.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // The shown dialog is returned so the caller can dismiss it later.
        return dialog;
    }

    public static AlertDialogCompat showMessageDialog(Context context, String title, CharSequence message, String positiveBtnText, DialogCallback callback)
    {
        MultiTypeWrapper builder = new MultiTypeWrapper(context, R.style.AppCompatAlertDialog);
        AlertDialogCompat dialog = builder.createDialog();
        dialog.setTitle(title);
        DialogController controller = dialog.controller;
        controller.message = message;
        TextView messageView = controller.messageView;
        if (messageView != null)
        {
            messageView.setText(message);
        }
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveBtnText, new DialogButtonClickListener(0, dialog, callback));
        dialog.show();

        return dialog;
    }

    public static void showMessage(Context context, String title, String message)
    {
        // The callback passed on is null, so the close button's listener receives null.
        showMessageDialog(context, title, message, context.getString(R.string.dialog_btn_close), null);
    }

    public static void showTwoButtonDialog(FragmentActivity context, String title, String message, String positiveBtnText, String negativeBtnText, DialogCallback callback)
    {
        MultiTypeWrapper builder = new MultiTypeWrapper(context, R.style.AppCompatAlertDialog);
        AlertDialogCompat dialog = builder.createDialog();
        dialog.setTitle(title);
        DialogController controller = dialog.controller;
        controller.message = message;
        TextView messageView = controller.messageView;
        if (messageView != null)
        {
            messageView.setText(message);
        }
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, positiveBtnText, new DialogButtonClickListener(3, dialog, callback));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, negativeBtnText, new DialogButtonClickListener(4, dialog, callback));
        dialog.show();
    }

    public static void showThreeButtonDialog(Context context, DialogCallback listener)
    {
        MultiTypeWrapper builder = new MultiTypeWrapper(context, R.style.ThreeButtonAlertDialog);
        String title = context.getString(R.string.btn_dialog_add_device);
        // Title and message go into the builder's DialogParams before createDialog. The other
        // methods set them on the dialog after it is created.
        DialogParams params = (DialogParams) builder.payload;
        params.title = title;
        params.message = context.getString(R.string.dialog_device_change_add);

        AlertDialogCompat dialog = builder.createDialog();
        // The labels are close on positive, history on negative and cancel on neutral, with codes
        // 5, 6 and 7.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, context.getString(R.string.dialog_btn_close), new DialogButtonClickListener(5, dialog, listener));
        dialog.setButton(AlertDialog.BUTTON_NEGATIVE, context.getString(R.string.dialog_btn_history), new DialogButtonClickListener(6, dialog, listener));
        dialog.setButton(AlertDialog.BUTTON_NEUTRAL, context.getString(R.string.dialog_btn_cancel), new DialogButtonClickListener(7, dialog, listener));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
