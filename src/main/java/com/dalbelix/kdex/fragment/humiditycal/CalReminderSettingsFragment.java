/*
 * Shows and wires the reminder settings held in the activity-scoped CalRecordViewModel.
 * onViewCreated copies the view model's enabled flag, interval index, notification type index and
 * note into the views. It then attaches the listeners that change them: a CheckedChangeDispatcher
 * for the switch, CalReminderSettingsClickListener kinds 0 to 2 for the rows and back, and a menu
 * listener for save. The permission launcher is registered as a field initialiser, because
 * registerForActivityResult must be called before the fragment is created.
 */
package com.dalbelix.kdex.fragment.humiditycal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.CalReminderSettingsBinding;
import app.calibration.ui.CalRecordViewModel;
import app.calibration.ui.CalReminderSettingsClickListener;
import app.calibration.ui.CalReminderSettingsMenuListener;
import app.ui.listeners.CheckedChangeDispatcher;

import com.dalbelix.kdex.R;

/**
 * The calibration reminder settings of the device the activity's CalRecordViewModel works on:
 * whether to remind, how long before the due date, how, and with what note. Save (the toolbar
 * menu) stores them and recomputes the due date.
 */
public class CalReminderSettingsFragment extends Fragment {
    public CalReminderSettingsBinding binding;
    public CalRecordViewModel viewModel;

    /**
     * Asks for the notification permission when a notifying type is picked; once granted the
     * type picker opens again so the choice can be made.
     */
    public final ActivityResultLauncher<String> activityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), granted -> {
                // The result can arrive after the view is destroyed, when binding is null; then
                // nothing is reopened.
                if (granted && binding != null) {
                    binding.notificationTypeRow.performClick();
                }
            });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CalReminderSettingsBinding.inflate(inflater, container, false);
        return binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(CalRecordViewModel.class);

        binding.toolbar.setNavigationOnClickListener(new CalReminderSettingsClickListener(this, 2));
        binding.toolbar.setOnMenuItemClickListener(new CalReminderSettingsMenuListener(this));

        binding.reminderSection.title.setText(R.string.label_cal_reminders);
        // The listener is attached before setChecked, so if viewModel.enabled is true, the
        // switch's change from unchecked also reaches dispatcher kind 7.
        binding.reminderSection.enabledSwitch.setOnCheckedChangeListener(new CheckedChangeDispatcher(this, 7));
        binding.reminderSection.enabledSwitch.setChecked(viewModel.enabled);
        // The due-mode choices are shown only while reminders are on.
        binding.dueModeRadioGroup.setVisibility(viewModel.enabled ? View.VISIBLE : View.GONE);

        // intervalDays is used as an index into reminderOptions, so it must lie within that array;
        // for example, 0 shows the first option.
        binding.nextReminderRow.setBottomText(viewModel.reminderOptions[viewModel.intervalDays]);
        binding.nextReminderRow.setOnClickListener(new CalReminderSettingsClickListener(this, 0));
        // notificationType is also an array index and must stay within notificationOptions.
        binding.notificationTypeRow.setBottomText(viewModel.notificationOptions[viewModel.notificationType]);
        // Kind 1 opens the type picker, the same row that the permission callback clicks again.
        binding.notificationTypeRow.setOnClickListener(new CalReminderSettingsClickListener(this, 1));
        binding.noteField.setText(viewModel.note);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
