/*
 * Renders one kind of view model update on the settings screen, fixed by the mode passed at
 * construction, and casts the observed object to match. Mode 0 and any mode outside 0 to 5 write
 * the technology or carrier label. Mode 1 ignores its value, fills the SSID suggestions and shows
 * the content. Mode 2 reacts to the flag sent after saving, and modes 3 to 5 show the APN, mask
 * and band values. The progress view gives way to the content in modes 1 and 5.
 */
package networkconfig.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import com.google.android.material.datepicker.j_2;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment;
import com.dalbelix.kdex.managers.AlertDialogs;

import app.camera2.ContextHolder;

import androidx.transition.TransitionManager;
import com.dalbelix.kdex.R;

public final class NetworkSettingsObserver implements Observer {

	public final int mode;
	public final NetworkSettingsFragment fragment;
	public NetworkSettingsObserver(final NetworkSettingsFragment fragment, final int mode) {
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public final void onChanged(Object object) {
		switch(mode) {
			case 0:
				fragment.binding.comsTechSetting.setBottomText((String) object);
				break;

			case 1:
				//Offer the saved networks as suggestions for the SSID
				if (!fragment.viewModel.savedNetworks.isEmpty()) {
					final ArrayAdapter adapter = new ArrayAdapter<>(fragment.getContext(), R.layout.item_saved_network, fragment.viewModel.savedNetworks);
					fragment.binding.wifiSsidValue.setAdapter(adapter);
				} else {
					fragment.binding.wifiSsidLayout.setEndIconMode(2);
				}
				final MaterialAutoCompleteTextView ssidField = fragment.binding.wifiSsidValue;
				ssidField.addTextChangedListener(new FieldChangeWatcher(fragment, ssidField));
				fragment.binding.progressView.setVisibility(View.GONE);
				fragment.binding.contentView.setVisibility(View.VISIBLE);
				break;

			case 2:
				final Boolean shouldShowRebootDialog = (Boolean) object;
				// Only true triggers anything, and cell parameter support takes priority: it asks
				// to confirm a restart. Wi-Fi-only support shows an information message, and a
				// device with neither leaves the screen at once.
				if (shouldShowRebootDialog) {
					if (fragment.viewModel.featureFlags.features.has("CellParameters")) {
						AlertDialogs.showConfirmDialog(fragment.getContext(), fragment.getString(R.string.restart_required_title), fragment.getString(R.string.restart_required_message),
								fragment.getString(R.string.action_yes), fragment.getString(R.string.action_no), new ContextHolder(fragment, 23), R.style.alert_dialog_theme);
					} else if (fragment.viewModel.featureFlags.features.has("WifiParameters")) {
						AlertDialogs.showMessageDialog(fragment.getContext(), fragment.getString(R.string.wifi_settings_sent_title), fragment.getText(R.string.wifi_settings_sent_message),
								fragment.getString(R.string.action_ok), new j_2(fragment, 29));
					} else {
						fragment.navigateUp();
					}
				}
				break;

			case 3:
				final String apn = (String) object;
				// Outside manual mode, the device's value is shown as the layout hint. In manual
				// mode it goes into the field for editing, and modes 4 and 5 follow the same rule.
				if (!fragment.viewModel.manualMode) {
					fragment.binding.cellApnLayout.setHint(apn);
				} else {
					fragment.binding.cellApnValue.setText(apn);
				}

				break;

			case 4:
				final String mask = (String) object;
				if (!fragment.viewModel.manualMode) {
					fragment.binding.cellMaskLayout.setHint(mask);
				} else {
					fragment.binding.cellMaskValue.setText(mask);
				}

				break;

			case 5:
				final String bands = (String) object;
				if (!fragment.viewModel.manualMode) {
					fragment.binding.cellSupportedBandsLayout.setHint(bands);
				} else {
					fragment.binding.cellSupportedBandsValue.setText(bands);
				}
				// The content is revealed with a transition only while it is still hidden, so
				// later band updates do not animate again.
				if (fragment.binding.contentView.getVisibility() == View.GONE) {
					TransitionManager.beginDelayedTransition(fragment.binding.root, null);
					fragment.binding.progressView.setVisibility(View.GONE);
					fragment.binding.contentView.setVisibility(View.VISIBLE);
				}
				if (fragment.viewModel.manualMode) {
					com.google.android.libraries.places.internal.b_2.r(fragment.binding.manualModeView, R.id.menu_save_item, true);
				}
				break;

			default:
				fragment.binding.carrierProfileSetting.setBottomText((String) object);
		}
	}
}
