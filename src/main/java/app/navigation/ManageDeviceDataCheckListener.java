/*
 * Saves toggle changes from the manage-device-data screen. Each branch looks up the DeviceRecord
 * for the view model's device address and runs a DeviceBooleanTransaction in the repository's
 * Realm, passing code 2 for kind 0 and code 5 for any other kind. When no record matches the
 * address, nothing is written.
 */
package app.navigation;

import android.widget.CompoundButton;

import app.data.realm.DeviceBooleanTransaction;
import app.data.realm.DeviceRepository;
import app.model.realm.DeviceRecord;
import app.viewmodel.DeviceStatusViewModel2;
import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;

public final class ManageDeviceDataCheckListener
implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ManageDeviceDataFragment fragment;

    public ManageDeviceDataCheckListener(ManageDeviceDataFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (this.kind) {
            case 0: {
                ManageDeviceDataFragment fragment = this.fragment;
                DeviceStatusViewModel2 viewModel = fragment.viewModel;
                // Kind 0 ignores isChecked and reads rootToggle's switch, so the stored value
                // follows that switch whichever button fired the callback.
                boolean settingChecked = fragment.getBinding().rootToggle.toggleSwitch.isChecked();
                String address = viewModel.device.address;
                DeviceRepository deviceRepository = viewModel.repository.store;
                DeviceRecord deviceRecord = deviceRepository.findDevice(address);
                if (deviceRecord != null) {
                    deviceRepository.realm.execute(new DeviceBooleanTransaction(deviceRecord, settingChecked, 2));
                }
                return;
            }
            default: {
                DeviceStatusViewModel2 viewModel = this.fragment.viewModel;
                String address = viewModel.device.address;
                DeviceRepository deviceRepository = viewModel.repository.store;
                DeviceRecord deviceRecord = deviceRepository.findDevice(address);
                if (deviceRecord != null) {
                    // Other kinds store the isChecked value passed to the callback.
                    deviceRepository.realm.execute(new DeviceBooleanTransaction(deviceRecord, isChecked, 5));
                }
                return;
            }
        }
    }
}
