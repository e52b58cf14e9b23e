package com.dalbelix.kdex.managers;

import android.content.DialogInterface;

import app.camera2.AlertDialogCompat;
import dialogs.ManagedDialogFragment;

/**
 * Type 0 dismisses an AlertDialogCompat. Any other type closes a ManagedDialogFragment, passing
 * false for both arguments.
 */
public final class DismissOrCancelClickListener implements DialogInterface.OnClickListener {

    public final int type;
    public final Object target;

    public DismissOrCancelClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.type) {
            case 0:
                ((AlertDialogCompat) this.target).dismiss();
                break;

            default:
                ((ManagedDialogFragment) this.target).closeDialog(false, false);

        }
    }
}
