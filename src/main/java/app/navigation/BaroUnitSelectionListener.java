/*
 * Listens to the unit toggle group of ReferenceBaroFragment. Each time a button becomes checked,
 * it sets the value field's hint to the label the view model returns for that button id and
 * empties the typed value.
 */
package app.navigation;

import com.dalbelix.kdex.fragment.ReferenceBaroFragment;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class BaroUnitSelectionListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {
    public final ReferenceBaroFragment fragment;

    public BaroUnitSelectionListener(ReferenceBaroFragment referenceBaroFragment) {
        this.fragment = referenceBaroFragment;
    }

    @Override
    public final void onButtonChecked(MaterialButtonToggleGroup group, int i, boolean z) {
        // The toggle group also reports the button that lost its check, with z false; only the
        // newly checked button is handled.
        if (z) {
            ReferenceBaroFragment referenceBaroFragment = this.fragment;
            referenceBaroFragment.binding.valueLayout.setHint(referenceBaroFragment.referenceViewModel.getFieldLabel(i));
            // Clearing stops a number typed under the previous unit label from staying in the
            // field.
            referenceBaroFragment.binding.valueInput.getText().clear();
        }
    }
}
