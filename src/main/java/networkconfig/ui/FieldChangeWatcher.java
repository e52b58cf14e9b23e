/*
 * Runs one of NetworkSettingsFragment's validators on every text change of a single field,
 * choosing it by the watched view's id. The validator reads and marks the field through the
 * fragment's binding rather than through the CharSequence passed in. Views with any other id are
 * ignored, and the before and after callbacks do nothing.
 */
package networkconfig.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment;

import app.util2.HexStrings;

public final class FieldChangeWatcher implements TextWatcher {

	public final View view;
	public final NetworkSettingsFragment fragment;

	public FieldChangeWatcher(NetworkSettingsFragment f, EditText v) {
		this.view = v;
		this.fragment = f;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// APN text is limited to 100 characters. The mask and supported-bands fields share the
		// hex-band check.
		if (view.getId() == R.id.cell_apn_machine_value) {
			fragment.validateMaxLength(
					fragment.binding.cellApnValue,
					fragment.binding.cellApnLayout,
					100
			);
		} else if (view.getId() == R.id.cell_mask_machine_value) {
			fragment.validateHexBands(fragment.binding.cellMaskValue, fragment.binding.cellMaskLayout);

		} else if (view.getId() == R.id.cell_supported_bands_machine_value) {
			fragment.validateHexBands(fragment.binding.cellSupportedBandsValue, fragment.binding.cellSupportedBandsLayout);

		} else if (view.getId() == R.id.sim_pin_machine_value) {
			fragment.validateSimPin();
		} else if (view.getId() == R.id.sim_puk_machine_value) {
			fragment.validateSimPuk();
		} else if (view.getId() == R.id.cell_usr_machine_value) {
			fragment.validateCellUsername();
		} else if (view.getId() == R.id.cell_pswrd_machine_value) {
			fragment.validateCellPassword();
		} else if (view.getId() == R.id.wifi_ssid_machine_value) {
			fragment.validateWifiNetworkName(fragment.binding.wifiSsidValue, fragment.binding.wifiSsidLayout);
		} else if (view.getId() == R.id.password) {

			// A null text, or one that HexStrings.isSingleSpace accepts, turns the error display
			// off instead of checking length. Any other password is limited to 64 characters.
			if (fragment.binding.wifiPasswordValue.getText() == null || HexStrings.isSingleSpace(fragment.binding.wifiPasswordValue.getText().toString())) {
				fragment.binding.wifiPasswordLayout.setErrorEnabled(false);
			} else {
				fragment.validateMaxLength(
						fragment.binding.wifiPasswordValue,
						fragment.binding.wifiPasswordLayout,
						64
				);
			}
		}

	}

	@Override
	public final void afterTextChanged(Editable s) {}
	}
