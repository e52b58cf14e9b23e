package com.google.android.material.datepicker;

import androidx.fragment.app.DialogFragment;

/**
 * Stands in for R8's name of MaterialDatePicker (final in Material) as far as the app touches it:
 * a picker dialog whose y() dismisses it.
 */
public class o_2<S> extends DialogFragment {
    public void y() {
        dismiss();
    }
}
