/*
 * Handles clicks on the reminder settings screen using an action code. Codes 0 and 1 each open a
 * number picker whose choices come from one of the view model's option arrays, and any other code
 * pops the back stack. Each picker gets a ReminderPickerListener of the matching kind. That
 * listener writes the chosen value back into the view model and shows it on the screen's rows.
 */
package app.calibration.ui;

import android.view.View;

import com.dalbelix.kdex.fragment.humiditycal.CalReminderSettingsFragment;

import app.navigation.NumberPickerDialogFragment;
import app.ui.listeners.StringArrayFormatter;
import com.dalbelix.kdex.R;

public final class CalReminderSettingsClickListener implements View.OnClickListener {
    public final CalReminderSettingsFragment fragment;
    public final int action;

    public CalReminderSettingsClickListener(CalReminderSettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0: // next reminder picker
            {
                var fragment = this.fragment;

                var vm = fragment.viewModel;
                // Used here as a wheel position, and ReminderPickerListener later indexes
                // reminderOptions with the same value, so it has to stay within 0 to
                // options.length - 1.
                int selectedInterval = vm.intervalDays;

                String[] options = vm.reminderOptions;
                // Four options give a wheel from 0 to 3, and the formatter turns each position
                // into its label.
                var dialog = NumberPickerDialogFragment.newInstance(R.string.picker_title_reminder, 0, options.length - 1);
                // Kind 0 makes the listener store the choice as intervalDays.
                dialog.listener = new ReminderPickerListener(fragment, dialog, 0);
                dialog.formatter = new StringArrayFormatter(options, 1);
                dialog.wrapSelectorWheel = false;
                dialog.currentValue = selectedInterval;
                // The tag is the name this dialog gets in the parent fragment manager.
                dialog.show(fragment.getParentFragmentManager(), "NextReminderPicker");
                return;
            }
        case 1: // notification type picker
            {
                var fragment = this.fragment;

                var vm = fragment.viewModel;
                int selectedType = vm.notificationType;

                String[] options = vm.notificationOptions;
                var dialog = NumberPickerDialogFragment.newInstance(R.string.picker_title_notification_type, 0, options.length - 1);
                // Kind 1 sends the choice through the notification permission check before it is
                // stored.
                dialog.listener = new ReminderPickerListener(fragment, dialog, 1);
                dialog.formatter = new StringArrayFormatter(options, 2);
                dialog.wrapSelectorWheel = false;
                dialog.currentValue = selectedType;
                dialog.show(fragment.getParentFragmentManager(), "NotificationTypePicker");
                return;
            }
        default: // navigate back
            {
                var controller = androidx.navigation.c_2.a(fragment.getActivity());
                controller.popBackStack();
                return;
            }
        }
    }
}
