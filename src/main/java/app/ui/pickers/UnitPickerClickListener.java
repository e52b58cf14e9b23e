/*
 * On click, shows a NumberPickerDialogFragment that spans indices 0 through the last entry of
 * spec.values, with labels taken from spec.view's strings. The picker is preselected at the entry
 * equal to spec.selectedValue. Its result goes to a UnitChangeListener, which is given the
 * fragment, spec, values, the row's position and the picker itself.
 */
package app.ui.pickers;

import android.view.View;

import app.navigation.NumberPickerDialogFragment;
import app.ui.listeners.StringArrayFormatter;
import app.ui.listeners.UnitChangeListener;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.preferences.PreferenceUnitsFragment;

import ui.UnitListHost;

public final class UnitPickerClickListener implements View.OnClickListener {
    public final UnitListHost host;

    public final UnitHolder viewHolder;

    public final UnitSpec spec;

    public UnitPickerClickListener(
            final UnitHolder viewHolder,
            final UnitListHost host,
            final UnitSpec spec
    ) {
        this.viewHolder = viewHolder;
        this.host = host;
        this.spec = spec;
    }

    @Override
    public void onClick(final View v) {
        // The position is read at click time, so it reflects any moves since this listener was
        // made. It can be RecyclerView.NO_POSITION if the row is being removed.
        final int bindingAdapterPosition =
                viewHolder.getBindingAdapterPosition();

        // The host must be a PreferenceUnitsFragment, spec.values an int[] and spec.view a
        // String[], or these casts throw.
        final PreferenceUnitsFragment fragment = (PreferenceUnitsFragment) host;
        final int[] values = (int[]) spec.values;
        final int selectedValue = spec.selectedValue;

        // Preselect the entry holding the current value, or the first one if none matches
        int selectedIndex = 0;
        // With values {1, 5, 10} and selectedValue 5, the loop stops at index 1. With
        // selectedValue 7, it runs past the end and resets to 0.
        while (true) {
            if (selectedIndex >= values.length) {
                selectedIndex = 0;
                break;
            }
            if (values[selectedIndex] == selectedValue) {
                break;
            }
            selectedIndex++;
        }

        final NumberPickerDialogFragment picker =
                NumberPickerDialogFragment.newInstance(R.string.picker_title_select, 0, values.length - 1);
        picker.listener = new UnitChangeListener(fragment, spec, values, bindingAdapterPosition, picker);
        picker.formatter = new StringArrayFormatter((String[]) spec.view, 0);
        picker.wrapSelectorWheel = false;
        picker.currentValue = selectedIndex;
        picker.show(fragment.getParentFragmentManager(), "CustomUnitPicker");
    }
}
