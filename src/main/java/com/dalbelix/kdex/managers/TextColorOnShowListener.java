package com.dalbelix.kdex.managers;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.N_2;

import binding.ValueDialogBinding;
import app.camera2.AlertDialogCompat;
import com.dalbelix.kdex.R;
import compat.PermissionCompat;

/**
 * On showing a value dialog, colours its positive button with R.color.dialog_positive_text,
 * resolved through PermissionCompat.getColor for the activity, and fills the value field with the
 * preset text.
 */
public final class TextColorOnShowListener implements DialogInterface.OnShowListener {
    public final Activity activity;
    public final ValueDialogBinding binding;
    public final String text;

    public TextColorOnShowListener(N_2 activity, ValueDialogBinding binding, String text) {
        this.activity = activity;
        this.binding = binding;
        this.text = text;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        ((AlertDialogCompat)dialog).controller.positiveButton.setTextColor(PermissionCompat.getColor(activity, R.color.dialog_positive_text));
        // setText fires any TextWatcher already attached to valueInput, just as typing would.
        binding.valueInput.setText(this.text);
    }
}
