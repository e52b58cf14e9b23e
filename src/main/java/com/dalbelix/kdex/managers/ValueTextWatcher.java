/*
 * Keeps a value dialog in step with its input field. While the text changes, it enables the
 * positive button only for non-empty text and switches the unit, suffix and description labels
 * between singular and plural. After each change it reformats the text with a_2.D, using the mode
 * in modeHolder[0], and records the result in lastValues[0].
 */
package com.dalbelix.kdex.managers;

import android.text.Editable;
import android.text.TextWatcher;

import binding.ValueDialogBinding;
import app.camera2.AlertDialogCompat;
import com.dalbelix.kdex.R;

public final class ValueTextWatcher implements TextWatcher {
    public final AlertDialogCompat dialog;
    public final ValueDialogBinding binding;
    public final String[] lastValues;
    public final int[] modeHolder;

    public ValueTextWatcher(AlertDialogCompat dialog, ValueDialogBinding binding, String[] lastValues, int[] modeHolder) {
        this.dialog = dialog;
        this.binding = binding;
        this.lastValues = lastValues;
        this.modeHolder = modeHolder;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // An empty field disables the positive button, so the dialog cannot be confirmed without a
        // value.
        this.dialog.controller.positiveButton.setEnabled(charSequence.length() > 0);
        // The singular test compares strings, so only exactly "1" is singular; "01", "10" and
        // empty text all get the plural labels.
        if (charSequence.length() == 0 || !charSequence.toString().equals("1")) {
            this.binding.unitText.setText(R.string.value_unit_days);
            this.binding.suffixText.setText(R.string.value_suffix_plural);
            this.binding.descriptionText.setText(R.string.value_description_plural);
            return;
        }
        this.binding.unitText.setText(R.string.value_unit_day);
        this.binding.suffixText.setText(R.string.value_suffix_singular);
        this.binding.descriptionText.setText(R.string.value_description_singular);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String formatted;
        // Text equal to the last formatted result is left alone. lastValues[0] is updated only
        // after the setText below, so the nested call that setText causes stops only when a_2.D
        // returns already formatted text unchanged.
        if (editable.toString().equals(this.lastValues[0])) {
            return;
        }
        String current = editable.toString();
        if (!(current.equals(formatted = android.support.v4.media.session.a_2.D(this.modeHolder[0], current)))) {
            this.binding.valueInput.setText(formatted);
        }
        // Stored even when no rewrite was needed, so the same text arriving again returns early.
        this.lastValues[0] = formatted;
    }
}
