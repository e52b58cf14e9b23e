/*
 * One click listener class serves several dialog buttons, and the int type chooses what a click
 * does. Types 0 to 7 dismiss the AlertDialogCompat in target and then call onPositive, onNegative
 * or onNeutral on the DialogCallback in payload. Any other type passes a NumberPicker's value to a
 * NumberPickerDialogFragment's listener. Target and payload are untyped, so each type depends on
 * the creator passing matching objects; a mismatch throws ClassCastException when the button is
 * clicked.
 */
package com.dalbelix.kdex.managers;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import app.navigation.NumberPickerDialogFragment;
import app.camera2.AlertDialogCompat;
import ui.DialogCallback;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object payload;

    public DialogButtonClickListener(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // In every AlertDialogCompat case the dialog is dismissed before its callback runs.
        switch (this.type) {
            // Types 0, 1, 3 and 5 call onPositive, types 2, 4 and 6 call onNegative, and type 7
            // calls onNeutral.
            case 0:
                ((AlertDialogCompat) this.target).dismiss();
                // Types 0, 3 and 4 accept a null payload and then only dismiss. Types 1, 2, 5, 6
                // and 7 call the payload without a check, so a null payload throws
                // NullPointerException after the dialog has already closed.
                DialogCallback callback = (DialogCallback) this.payload;
                if (callback != null) {
                    callback.onPositive();
                }
                break;

            case 1:
                ((AlertDialogCompat) this.target).dismiss();
                ((DialogCallback) this.payload).onPositive();
                break;

            case 2:
                ((AlertDialogCompat) this.target).dismiss();
                ((DialogCallback) this.payload).onNegative();
                break;

            case 3:
                ((AlertDialogCompat) this.target).dismiss();
                DialogCallback callback2 = (DialogCallback) this.payload;
                if (callback2 != null) {
                    callback2.onPositive();
                }
                break;

            case 4:
                ((AlertDialogCompat) this.target).dismiss();
                DialogCallback callback3 = (DialogCallback) this.payload;
                if (callback3 != null) {
                    callback3.onNegative();
                }
                break;

            case 5:
                ((AlertDialogCompat) this.target).dismiss();
                ((DialogCallback) this.payload).onPositive();
                break;

            case 6:
                ((AlertDialogCompat) this.target).dismiss();
                ((DialogCallback) this.payload).onNegative();
                break;

            case 7:
                ((AlertDialogCompat) this.target).dismiss();
                ((DialogCallback) this.payload).onNeutral();
                break;

            // Any other type passes the picker's current value to the dialog's listener without
            // dismissing anything.
            default:
                ((NumberPickerDialogFragment) this.target).listener.onValueSelected(((NumberPicker) this.payload).getValue());

        }
    }
}
