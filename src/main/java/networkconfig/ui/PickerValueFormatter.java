/*
 * Turns a picker position into its option label, using the value directly as an array index. Mode
 * 0 reads carrier profiles and any other mode communications technologies.
 */
package networkconfig.ui;

import android.widget.NumberPicker;

import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment;

public final class PickerValueFormatter implements NumberPicker.Formatter {

	public final int mode;
	public final NetworkSettingsFragment fragment;

	public PickerValueFormatter(NetworkSettingsFragment f, int mode) {
		this.mode = mode;
		this.fragment = f;
	}

	@Override
	public final String format(int value) {
		switch(mode) {
			case 0:
				return fragment.viewModel.carrierProfileOptions[value];

			default:
				return fragment.viewModel.comsTechOptions[value];
		}

	}
}
