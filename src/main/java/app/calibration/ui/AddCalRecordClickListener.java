/*
 * Routes clicks on the add-record screen using an action code fixed at construction. Code 0 opens
 * a number picker over the view model's calRecords, with its start position taken from
 * selectedItem. Code 1 opens a date dialog set to today and reports to the fragment's
 * dateListener. Any other code pops the navigation back stack.
 */
package app.calibration.ui;

import android.app.DatePickerDialog;
import android.view.View;

import com.dalbelix.kdex.fragment.humiditycal.AddCalRecordFragment;

import org.threeten.bp.LocalDateTime;

import app.navigation.DatePickerListener;
import app.navigation.NumberPickerDialogFragment;
import app.navigation.PickerValueFormatter;
import app.sync.MultiTaskRunner;
import com.dalbelix.kdex.R;

public final class AddCalRecordClickListener implements View.OnClickListener {
    public final AddCalRecordFragment fragment;
    public final int action;

    public AddCalRecordClickListener(AddCalRecordFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
        case 0: // pick a calibration record
            {
                AddCalRecordFragment fragment = this.fragment;
                // The wheel runs from 0 to size - 1, so three records give positions 0, 1 and 2,
                // and an empty list gives a maximum of -1.
                NumberPickerDialogFragment dialog = NumberPickerDialogFragment.newInstance(
                        R.string.picker_title_cal_record, 0, fragment.viewModel.calRecords.size() - 1);

                dialog.listener = new MultiTaskRunner(26, fragment, dialog);
                dialog.formatter = new PickerValueFormatter(fragment, 1);
                dialog.wrapSelectorWheel = false;
                CalRecordViewModel vm = fragment.viewModel;
                // indexOf gives -1 when selectedItem is null or not in the list, and that -1 then
                // becomes the picker's current value.
                dialog.currentValue = vm.calRecords.indexOf(vm.selectedItem);
                dialog.show(fragment.getParentFragmentManager(), fragment.getString(R.string.picker_title_cal_record));
            }
            return;
        case 1: // pick a date, starting from today
            {
                AddCalRecordFragment fragment = this.fragment;

                var activity = fragment.getActivity();
                DatePickerListener listener = fragment.dateListener;
                // DatePickerDialog counts months from 0 while LocalDateTime counts from 1, hence
                // the minus one on the next line: March, month 3, is passed as 2.
                LocalDateTime now = LocalDateTime.now();
                (new DatePickerDialog(activity, listener, now.getYear(), now.getMonthValue() - 1, now.getDayOfMonth())).show();
            }
            return;
        default: // navigate back
            {
                var controller = androidx.navigation.c_2.a(fragment.getActivity());
                controller.popBackStack();
                return;
            }
        }
    }
}
