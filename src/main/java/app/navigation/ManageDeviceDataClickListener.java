/*
 * Handles clicks on the manage-device-data screen, with one instance per control and an action
 * code that picks what the click does. Most branches first check the fragment's device (connected,
 * hasSettings, hasLogInterval or a capability). When a check fails, the branch shows a toast or
 * the fragment's info dialog. Otherwise it shows a picker or confirm dialog, sends a command to
 * the device, writes to the local store or starts background work. ManageDeviceDataObserver
 * creates these listeners as device status arrives, and codes it passes that have no case here
 * fall to the device-locked message.
 */
package app.navigation;

import android.view.View;
import android.widget.Toast;

import command.BeaconCommand;
import app.data.realm.DeviceBooleanTransaction;
import app.data.realm.DeviceRepository;
import listeners.ConfirmClickListener;
import app.model.realm.DeviceRecord;
import commands.CommandFactory;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.ManageDeviceDataFragment;
import com.dalbelix.kdex.managers.AlertDialogs;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import com.dalbelix.kdex.service.LogSyncTask;

import settings.SettingId;

import thermal.units.SettingsMap;

import java.util.UUID;

public final class ManageDeviceDataClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 back, 1 sync-rate picker, 2 remove device, 3 location or
     * export, 4 log sync, 5 wrap-log switch, 6 charging switch, 7 clear log, 8 log-interval
     * picker. Any other code shows the device-locked message.
     */
    public final int action;
    public final ManageDeviceDataFragment fragment;

    public ManageDeviceDataClickListener(final ManageDeviceDataFragment mdf, int action) {
        this.action = action;
        this.fragment = mdf;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // The toolbar's up arrow acts as the back key.
                this.fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1:
                if (!this.fragment.device.connected) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.device_not_connected), Toast.LENGTH_SHORT).show();
                }
                else if (!this.fragment.device.hasSettings){
                    this.fragment.showInfoDialog();
                } else {
                    // Current sync rate in seconds, taken from the view model. When it is null, or
                    // the device has no log interval, the click does nothing.
                    Integer lastSeen = (Integer) this.fragment.viewModel.volumeLiveData.d();
                    if (this.fragment.device.hasLogInterval && lastSeen != null) {
                        // The fragment is the listener for both pickers, which share one tag. This
                        // flag tells it that the returned value is a sync rate; the log-interval
                        // branch clears it.
                        this.fragment.syncRateMode = true;
                        final NumberPickerDialogFragment dialog = NumberPickerDialogFragment
                                .newInstance(R.string.manage_data_sync_rate, 2, 60);
                        dialog.listener = this.fragment;
                        dialog.formatter = new SecondsFormatter();
                        // The picker spans 2 to 60, so lower stored values open at 2: a stored 0
                        // opens at 2 and a stored 45 opens at 45.
                        dialog.currentValue = lastSeen >= 2 ? lastSeen : 2;
                        dialog.show(this.fragment.getParentFragmentManager(), "barrelDialog");
                    }
                }
                break;
            case 2:
                // While AnalyticsBridge reports this serial as busy, removal is refused with a
                // toast. On confirm, ConfirmClickListener runs on the fragment with code 10.
                if (!AnalyticsBridge.getInstance().isBusy(this.fragment.viewModel.device.serial)) {
                    AlertDialogs.showConfirmDialog(this.fragment.getContext(),
                            this.fragment.getString(R.string.remove_device_dialog_title),
                            this.fragment.getString(R.string.remove_device_dialog_body),
                            this.fragment.getString(R.string.button_confirm),
                            this.fragment.getString(R.string.button_cancel),
                            new ConfirmClickListener(this.fragment, 10), R.style.AppTheme_DeleteDialogButton);
                } else {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.device_busy), Toast.LENGTH_SHORT).show();
                }
                break;
            case 3:
                // Without a log interval value only a toast is shown.
                if (this.fragment.viewModel.logInterval.d() == null) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.set_log_interval), Toast.LENGTH_SHORT).show();
                } else {
                    final DeviceRecord record = this.fragment.viewModel.repository.store
                            .findDevice(this.fragment.viewModel.device.serial);
                    // For a rooted stored record, a location is asked for first. Otherwise,
                    // including when no record exists, the export starts at once.
                    if (record != null && record.isRooted()) {
                        // The listener is registered on the activity's fragment manager under
                        // get_location_req and bound to the fragment's view lifecycle.
                        // ManageDeviceDataResultListener then takes the location picker's result.
                        this.fragment.getActivity().getSupportFragmentManager().setFragmentResultListener("get_location_req", this.fragment.getViewLifecycleOwner(),
                                new ManageDeviceDataResultListener(this.fragment));
                        LocationPickerFragment.show(this.fragment.getParentFragmentManager());
                    } else {
                        // ManageDeviceDataObserver hides this loading view again when the exported
                        // file arrives.
                        this.fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
                        this.fragment.viewModel.handler.post(new app.viewmodel.ExportTask(this.fragment.viewModel, 1));
                    }
                }
                break;
            case 4:
                // A device can support LogMeasReadings without having it enabled. Unsupported
                // gives a toast; supported but disabled gives the info dialog.
                if (!this.fragment.device.capabilities.supports("LogMeasReadings")) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.device_measurements_not_supported), Toast.LENGTH_SHORT).show();
                } else if (!this.fragment.device.capabilities.isEnabled("LogMeasReadings")) {
                    this.fragment.showInfoDialog();
                } else {
                    // A LogSyncTask thread starts only when the serial is not busy, but the
                    // progress view is shown either way. The observer's error branch hides it.
                    if (!AnalyticsBridge.getInstance().isBusy(this.fragment.viewModel.device.serial)) {
                        final LogSyncTask task = new LogSyncTask(this.fragment.viewModel.getApplication(),
                                this.fragment.viewModel.device.serial);
                        new Thread(task).start();
                    }
                    this.fragment.getBinding().syncProgressView.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                // Toggle wrapping of the log
                if (!this.fragment.device.connected) {
                    // A click has already flipped the switch, so it is set back to unchecked when
                    // the setting cannot be sent.
                    this.fragment.getBinding().wrapLogSwitch.setChecked(false);
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.configure_not_connected), Toast.LENGTH_SHORT).show();
                }
                else if (!this.fragment.device.hasSettings){
                    this.fragment.getBinding().wrapLogSwitch.setChecked(false);
                    this.fragment.showInfoDialog();
                }
                else {
                    // The switch state after the click is the value sent: 1 when checked, 0 when
                    // not.
                    final int checked = this.fragment.getBinding().wrapLogSwitch.isChecked() ? 1 : 0;
                    final BeaconCommand command = CommandFactory.createCommand(105, checked, "Settings",
                            this.fragment.viewModel.device.w2UUIDSet);
                    // CommandFactory can return null. In that case nothing is sent, but the cached
                    // WrapLog setting below is still updated.
                    if (command != null) {
                        final byte[] payload = command.toBytes();
                        final UUID second = (UUID) command.second;
                        this.fragment.viewModel.device.sendCommand(payload, (UUID) command.first, second,
                                "Failed sending Change Wrap Log");
                    }
                    final SettingId wrapLogId = SettingId.WrapLog;
                    final SettingsMap settings = this.fragment.viewModel.device.settings;
                    settings.get(wrapLogId);
                    settings.get(wrapLogId).value = checked;
                }
                break;
            case 6:
                // The charging flag is stored on the device record through a
                // DeviceBooleanTransaction with code 3. If no record exists for the serial,
                // nothing is saved and the switch keeps its new state.
                final boolean checked = this.fragment.getBinding().chargingSwitch.isChecked();
                final String serial = this.fragment.viewModel.device.serial;
                final DeviceRepository repository = this.fragment.viewModel.repository.store;
                final DeviceRecord record = repository.findDevice(serial);
                if (record != null) {
                    repository.realm.S(new DeviceBooleanTransaction(record, checked, 3));
                }
                break;
            case 7:
                if (!this.fragment.device.connected) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.clear_log_not_connected), Toast.LENGTH_SHORT).show();
                }
                else if (!this.fragment.device.hasLogInterval){
                    this.fragment.showInfoDialog();
                } else {
                    // As with removal, clearing is refused while the serial is busy. On confirm,
                    // ConfirmClickListener runs with code 15.
                    if (!AnalyticsBridge.getInstance().isBusy(this.fragment.viewModel.device.serial)) {
                        final String title = this.fragment.getString(R.string.clear_log_dialog_title);
                        final String body = this.fragment.getString(R.string.clear_log_dialog_body);
                        AlertDialogs.showConfirmDialog(this.fragment.getContext(),
                                title, body, this.fragment.getString(R.string.button_confirm),
                                this.fragment.getString(R.string.button_cancel),
                                new ConfirmClickListener(this.fragment, 15), R.style.AppTheme_DeleteDialogButton);
                    }
                    else {
                        Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.device_busy), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 8:
                // Read before the connection checks. A null value, or a device without a log
                // interval, leaves the click with no effect.
                final Integer lastInterval = (Integer) this.fragment.viewModel.logInterval.d();
                if (!this.fragment.device.connected) {
                    Toast.makeText(this.fragment.getActivity(), this.fragment.getString(R.string.configure_not_connected), Toast.LENGTH_SHORT).show();
                }
                else if (!this.fragment.device.hasSettings){
                    this.fragment.showInfoDialog();
                }
                else {
                    if (this.fragment.device.hasLogInterval && lastInterval != null) {
                        final int interval = lastInterval;
                        // Map the interval in seconds to its picker index
                        int itemVal;
                        // Only these 15 intervals get their own index, 0 through 14; any other
                        // value, for example 45 seconds, maps to 15.
                        switch (interval) {
                            case 2:    itemVal = 0;  break;
                            case 5:    itemVal = 1;  break;
                            case 10:   itemVal = 2;  break;
                            case 20:   itemVal = 3;  break;
                            case 30:   itemVal = 4;  break;
                            case 60:   itemVal = 5;  break;
                            case 120:  itemVal = 6;  break;
                            case 300:  itemVal = 7;  break;
                            case 360:  itemVal = 8;  break;
                            case 600:  itemVal = 9;  break;
                            case 1200: itemVal = 10; break;
                            case 1800: itemVal = 11; break;
                            case 3600: itemVal = 12; break;
                            case 7200: itemVal = 13; break;
                            case 21600: itemVal = 14; break;
                            default: itemVal = 15;
                        }
                        // Marks the coming picker result as a log interval rather than a sync
                        // rate.
                        this.fragment.syncRateMode = false;
                        final String modelName = this.fragment.device.capabilities.getInfo().getModelString();
                        // One model string, matched ignoring case, limits the picker to indices 9
                        // through 12. Every other model gets 0 through 15.
                        final int start = modelName.equalsIgnoreCase("5400AGCL") ? 9 : 0;
                        final int end = start == 9 ? 12 : 15;
                        final NumberPickerDialogFragment dialog = NumberPickerDialogFragment
                                .newInstance(R.string.configure_picker_title, start, end);
                        dialog.listener = this.fragment;
                        dialog.formatter = new PickerValueFormatter(this.fragment, 0);
                        // An index below the range start is raised to it. For example, 60 seconds
                        // is index 5: it opens at 9 for the limited model and at 5 otherwise,
                        // while 1200 seconds opens at 10 for both.
                        dialog.currentValue = itemVal >= start ? itemVal : start;
                        dialog.show(this.fragment.getParentFragmentManager(), "barrelDialog");
                    }
                }
                break;
            default:
                // Reached by any code without its own case, including 9, which the observer gives
                // the ambient toggle when that capability is not enabled.
                AlertDialogs.showMessage(this.fragment.getContext(),
                        this.fragment.getString(R.string.device_locked),
                        this.fragment.getString(R.string.device_locked_desc));
        }
    }

    /**
     * Always builds an action-1 listener (the sync-rate picker branch), whatever value is passed.
     */
    public ManageDeviceDataClickListener(final ManageDeviceDataFragment mdf, Integer logInterval) {
        this.action = 1;
        this.fragment = mdf;
    }
}
