package com.dalbelix.kdex.managers;

import android.content.DialogInterface;

import app.camera2.AlertDialogCompat;
import androidx.fragment.app.DialogFragment;

/**
 * Type 0 dismisses an AlertDialogCompat. Any other type dismisses a DialogFragment.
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
                // The merged code called DialogFragment's private dismissInternal(false, false), which is what
                // the public dismiss() does.
                ((DialogFragment) this.target).dismiss();

        }
    }
}
