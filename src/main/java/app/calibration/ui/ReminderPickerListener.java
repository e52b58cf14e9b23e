/*
 * Receives values from the reminder settings pickers and applies them by kind. Kind 0 stores a
 * reminder interval, and any other kind stores a notification type only after a notification
 * permission check. Each stored value goes into the view model and into the picker's currentValue.
 * It is also shown as the matching option label on the screen's row.
 */
package app.calibration.ui;

import android.os.Build;

import com.dalbelix.kdex.fragment.humiditycal.CalReminderSettingsFragment;
import com.dalbelix.kdex.managers.NotificationPermissions;

import app.navigation.NumberPickerDialogFragment;
import ui.PickerListener;

public final class ReminderPickerListener implements PickerListener {
    public final int kind;
    public final CalReminderSettingsFragment fragment;
    public final NumberPickerDialogFragment picker;

    public ReminderPickerListener(CalReminderSettingsFragment fragment, NumberPickerDialogFragment picker, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onValueSelected(int value) {
        switch (kind) {
        case 0: // next reminder interval chosen
            {
                var fragment   = this.fragment;
                var picker     = this.picker;
                var viewModel  = fragment.viewModel;
                var reminderDays = value;
                viewModel.intervalDays = reminderDays;
                // picker.currentValue is kept in step with the view model so the dialog shows the chosen
                // position.
                picker.currentValue = reminderDays;
                // The value indexes reminderOptions directly, so it must lie in the 0 to length -
                // 1 range that CalReminderSettingsClickListener gave the picker.
                fragment.binding.nextReminderRow.setBottomText(viewModel.reminderOptions[reminderDays]);
                return;
            }
        default: // notification type chosen; ask for the notification permission first if needed
            {
                var fragment = this.fragment;
                // A positive choice on API 33 or later, with an activity present and
                // checkNotificationPermission true, launches the POST_NOTIFICATIONS request and
                // stores nothing; 0 never takes this path.
                if (value > 0 && fragment.getActivity() != null && NotificationPermissions.checkNotificationPermission(fragment.getActivity())
                        && Build.VERSION.SDK_INT >= 33) {
                    fragment.activityResultLauncher.launch("android.permission.POST_NOTIFICATIONS");
                } else if (NotificationPermissions.hasAllPermissions(fragment.getContext(), "android.permission.POST_NOTIFICATIONS")) {
                    var picker = this.picker;
                    var viewModel = fragment.viewModel;
                    viewModel.notificationType = value;
                    picker.currentValue = value;
                    fragment.binding.notificationTypeRow.setBottomText(viewModel.notificationOptions[value]);
                }
                return;
            }
        }
    }
}
