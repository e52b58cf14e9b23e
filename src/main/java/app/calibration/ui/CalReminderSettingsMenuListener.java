/*
 * Handles the reminder settings toolbar. On the save item it checks the note, writes the view
 * model's reminder settings through a Realm transaction, reschedules the next calibration and pops
 * the back stack. As a HelpHost it also opens the help screen; its start and stop hooks do
 * nothing.
 */
package app.calibration.ui;

import android.view.MenuItem;
import android.widget.Toast;

import com.dalbelix.kdex.fragment.humiditycal.CalReminderSettingsFragment;

import app.data.realm.CalibrationSetter;
import app.data.realm.DeviceInfoLookup;
import app.ui.callbacks.HelpHost;
import app.util3.HelpIntents;
import androidx.appcompat.widget.Toolbar;
import com.dalbelix.kdex.R;

public final class CalReminderSettingsMenuListener implements Toolbar.OnMenuItemClickListener, HelpHost {
    public final CalReminderSettingsFragment fragment;

    public CalReminderSettingsMenuListener(CalReminderSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        var fragment = this.fragment;
        if (item.getItemId() == R.id.menu_save_item) {
            // The note is required only when reminders are switched on; with the switch off, the
            // view model's current note is saved as it is.
            if (fragment.binding.reminderSection.enabledSwitch.isChecked()) {
                if (fragment.binding.noteField.getText() == null || fragment.binding.noteField.getText().toString().isEmpty()){
                    Toast.makeText(fragment.getContext(), fragment.getString(R.string.name_required), Toast.LENGTH_SHORT).show();
                    // Returning false leaves the screen open, so nothing is written and the user
                    // can still enter a name.
                    return false;
                }else {
                    CalRecordViewModel vm = fragment.viewModel;
                    vm.note = fragment.binding.noteField.getText().toString();
                }
            }
            CalRecordViewModel vm = fragment.viewModel;
            int intervalDays = vm.intervalDays;
            boolean enabled = vm.enabled;
            int notificationType = vm.notificationType;
            String note = vm.note;
            DeviceInfoLookup db = (DeviceInfoLookup) vm.repository.value;
            // The settings are written before scheduleNextCal runs, and that method reads
            // intervalDays from the same view model.
            db.realm.S(new CalibrationSetter(db, vm.deviceId, intervalDays, enabled, notificationType, note));
            vm.scheduleNextCal();
            var controller = androidx.navigation.c_2.a(fragment.getActivity());
            controller.popBackStack();
        }
        // Any item other than save is also reported as handled.
        return true;
    }

    @Override
    public void openHelp() {
        fragment.startActivity(HelpIntents.create());
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
