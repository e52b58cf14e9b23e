/*
 * Applies a value chosen in a number picker. It stores the index in the view model, marks that
 * setting dirty, keeps the picker's current value and updates the row's label. Mode 0 handles the
 * carrier profile and any other mode the communications technology.
 */
package networkconfig.ui;

import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment;

import app.navigation.NumberPickerDialogFragment;

import ui.PickerListener;

public final class PickerSelectionListener implements PickerListener {

	public final int mode;
	public final NetworkSettingsFragment fragment; public final NumberPickerDialogFragment picker;

	public PickerSelectionListener(NetworkSettingsFragment f, NumberPickerDialogFragment p, int mode) {
		this.mode = mode;
		this.fragment = f;
		this.picker = p;
	}

	@Override
	public final void onValueSelected(int value) {
		switch (mode) {
			case 0:
				fragment.viewModel.carrierIndex = NetworkSettingsViewModel.clampIndex(fragment.viewModel.carrierProfileOptions, value);
				fragment.viewModel.carrierDirty = true;
				picker.currentValue = value;
				// The label uses the raw value, which NetworkSettingsClickListener bounds to 0 to
				// length - 1 when it builds the picker.
				fragment.binding.carrierProfileSetting.setBottomText(fragment.viewModel.carrierProfileOptions[value]);
				break;

			default:
				fragment.viewModel.comsTechIndex = NetworkSettingsViewModel.clampIndex(fragment.viewModel.comsTechOptions, value);
				fragment.viewModel.comsTechDirty = true;
				picker.currentValue = value;
				fragment.binding.comsTechSetting.setBottomText(fragment.viewModel.comsTechOptions[value]);
				break;

		}

	}
}
