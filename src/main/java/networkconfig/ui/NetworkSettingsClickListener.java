/*
 * Handles clicks on the network settings screen, with the action chosen by the mode given at
 * construction. Mode 0 opens the communications technology picker, 1 the carrier profile picker,
 * and 2 navigates up. Every other value empties the saved Wi-Fi network list in
 * AppPreferencesManager and shows a toast.
 */
package networkconfig.ui;

import android.view.View;
import android.widget.Toast;

import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment;
import com.dalbelix.kdex.managers.AppPreferencesManager;

import java.util.ArrayList;

import app.navigation.NumberPickerDialogFragment;
import com.dalbelix.kdex.R;

@SuppressWarnings("ALL")
public final class NetworkSettingsClickListener implements View.OnClickListener {

	public final int mode; public final NetworkSettingsFragment fragment;

	public NetworkSettingsClickListener(NetworkSettingsFragment f, int i) {
		this.mode = i;
		this.fragment = f;
	}

	@Override
	public final void onClick(View view) {
		switch (mode) {
			case 0:
				final NumberPickerDialogFragment picker;
				picker = NumberPickerDialogFragment.newInstance(
						R.string.picker_title_select,
						0,
						fragment.viewModel.comsTechOptions.length - 1
				);
				// Mode 1 is passed on here because PickerSelectionListener and
				// PickerValueFormatter use their default branch, the technology options, for every
				// mode but 0.
				picker.listener = new PickerSelectionListener(fragment, picker, 1);
				picker.formatter = new PickerValueFormatter(fragment, 1);

				//This is a non-circular picker that starts at 0 and ends at the upper bound.
				picker.wrapSelectorWheel = false;
				// clampIndex keeps the start position inside the picker's range of 0 to length -
				// 1. For example, a stored index of 7 with five options logs an error and starts
				// at 0.
				picker.currentValue =
						NetworkSettingsViewModel.clampIndex(
								fragment.viewModel.comsTechOptions,
								fragment.viewModel.comsTechIndex
						);
				picker.show(
						fragment.getParentFragmentManager(),
						"ComsTechPicker"
				);
				break;

			case 1:
				final NumberPickerDialogFragment picker2;
				picker2 = NumberPickerDialogFragment.newInstance(
						R.string.picker_title_select,
						0,
						fragment.viewModel.carrierProfileOptions.length - 1
				);
				// Mode 0 selects the carrier profile branch in both the listener and the
				// formatter.
				picker2.listener = new PickerSelectionListener(fragment, picker2, 0);
				picker2.formatter = new PickerValueFormatter(fragment, 0);

				//This is a non-circular picker that starts at 0 and ends at the upper bound.
				picker2.wrapSelectorWheel = false;
				picker2.currentValue =
						NetworkSettingsViewModel.clampIndex(
								fragment.viewModel.carrierProfileOptions,
								fragment.viewModel.carrierIndex
						);
				picker2.show(
						fragment.getParentFragmentManager(),
						"CarrierProfilePicker"
				);
				break;

			case 2:
				fragment.navigateUp();
				break;

			default:
				AppPreferencesManager.getInstance().setWifiNetworks(new ArrayList<>());
				Toast.makeText(
						fragment.getContext(),
						"Cleared saved networks", Toast.LENGTH_SHORT
				).show();
				break;
		}
	}
}
