/*
 * Stores the checked radio button of a value dialog as mode 1, 2 or 3 in the one-element mode
 * array. It then rewrites the value field with a_2.D applied to that mode and the field's current
 * text.
 */
package com.dalbelix.kdex.managers;

import android.widget.RadioGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.dalbelix.kdex.R;

import binding.ValueDialogBinding;

public final class RadioGroupCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final int[] mode;
    public final ValueDialogBinding binding;

    public RadioGroupCheckListener(int[] mode, ValueDialogBinding binding) {
        this.mode = mode;
        this.binding = binding;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int selected;
        if (checkedId == R.id.radioButton1) {
            selected = 1;
            this.mode[0] = 1;
        } else if (checkedId == R.id.radioButton2) {
            selected = 2;
            this.mode[0] = 2;
        } else if (checkedId == R.id.radioButton3) {
            selected = 3;
            this.mode[0] = 3;
        } else {
            // Any other id, including -1 when the group is cleared, leaves both the mode and the
            // text unchanged.
            return;
        }

        TextInputEditText editText = binding.valueInput;
        // setText notifies any TextWatcher attached to valueInput, so the rewritten text also
        // passes through that watcher.
        editText.setText(android.support.v4.media.session.a_2.D(selected, editText.getText().toString()));
    }
}
