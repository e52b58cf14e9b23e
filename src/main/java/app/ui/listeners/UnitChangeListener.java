package app.ui.listeners;

import app.navigation.NumberPickerDialogFragment;
import app.trie.ConversionSet;
import app.typeparse.WeekFieldRule;
import app.ui.pickers.UnitSpec;
import app.units.UnitConversions;

import com.dalbelix.kdex.fragment.preferences.PreferenceUnitsFragment;

import ui.PickerListener;

/**
 * Picker callback for one unit row. It saves the chosen unit, then copies the choice to every
 * category linked to this one by a conversion set.
 */
public final class UnitChangeListener implements PickerListener {

	public final PreferenceUnitsFragment fragment;
	public final UnitSpec unitSetting;
	public final int[] options;
	public final int position;
	public final NumberPickerDialogFragment dialog;

	public UnitChangeListener(final PreferenceUnitsFragment fragment, final UnitSpec unitSetting,
	                          final int[] options, final int position, final NumberPickerDialogFragment dialog) {
		this.fragment = fragment;
		this.unitSetting = unitSetting;
		this.options = options;
		this.position = position;
		this.dialog = dialog;
	}

	@Override
	public void onValueSelected(final int value) {
		// Cascade the user's explicit choice to related categories
		final int categoryId = unitSetting.titleResId;
		// value is a picker position, so it must lie within 0..options.length-1 or this throws
		// ArrayIndexOutOfBoundsException.
		final int selectedUnit = options[value];

		fragment.viewModel.saveCustomUnits(categoryId, selectedUnit);

		// Discover related categories from conversion sets
		for (final ConversionSet set : UnitConversions.CONVERSION_SETS) {
			final int fromUnit = set.fromUnit;
			final int toUnit = set.toUnit;

			// Skip if neither unit references our category
			if (fromUnit == categoryId || toUnit == categoryId) {
				// Get the related unit (the one that isn't our category)
				final int relatedUnit = (fromUnit == categoryId) ? toUnit : fromUnit;

				// Each range's startIndex and length are read as a pair of units, not as an offset
				// and a length. If several pairs match, each one saves, so the last match wins.
				for (final WeekFieldRule unitPair : set.ranges) {
					final int from = unitPair.startIndex;
					final int to = unitPair.length;
					if (from == selectedUnit || to == selectedUnit) {
						// Get the converted unit depending on which side matches
						final int convertedUnit = (from == selectedUnit) ? to : from;
						fragment.viewModel.saveCustomUnits(relatedUnit, convertedUnit);
					}
				}
			}
		}

		// Update UI for selected item
		unitSetting.selectedValue = options[value];
		// UI changes come after the saves. Only this adapter row is redrawn, and the dialog keeps
		// the index so it reopens on the same entry.
		fragment.unitsAdapter.notifyItemChanged(position);
		dialog.currentValue = value;
	}
}
