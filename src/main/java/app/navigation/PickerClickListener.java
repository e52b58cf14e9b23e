/*
 * Handles clicks on DeviceSelectionFragment controls, with kind choosing the action. Kinds 3 and 6
 * leave the fragment's actions alone, and every other kind calls setupActions first. The date and
 * time kinds open pickers seeded from the view model's current range, give each a listener held by
 * the fragment, and keep the dialog on the fragment. Kind 3 navigates to device selection with the
 * current ids, kind 4 resets the range to the stored default, and kind 5 selects every device;
 * kinds 4 and 5 then reload measurements.
 */
package app.navigation;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dalbelix.kdex.managers.AppPreferencesManager;

import app.viewmodel.DataRangeViewModel;
import com.dalbelix.kdex.R;

import java.util.Arrays;
import java.util.HashMap;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class PickerClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceSelectionFragment fragment;

    public PickerClickListener(DeviceSelectionFragment deviceSelectionFragment, int i) {
        this.kind = i;
        this.fragment = deviceSelectionFragment;
    }

    @Override
    public final void onClick(View view) {
        // Range unit used when the stored mode is 0; only kind 4 reads or changes it.
        int i = 1;
        DeviceSelectionFragment deviceSelectionFragment = this.fragment;
        switch (this.kind) {
            case 0:
                deviceSelectionFragment.setupActions();
                FragmentActivity activity = deviceSelectionFragment.getActivity();
                DatePickerListener datePickerListener = deviceSelectionFragment.retryHandler;
                DataRangeViewModel dataRangeViewModel = deviceSelectionFragment.viewModel;
                // The end-date picker starts on the current end date, with the month shifted to
                // zero-based (March becomes 2).
                LocalDateTime localDateTime = dataRangeViewModel.endTime;
                long j = dataRangeViewModel.startMillis;
                DatePickerDialog datePickerDialog = new DatePickerDialog(activity, datePickerListener, localDateTime.getYear(), localDateTime.getMonthValue() - 1, localDateTime.getDayOfMonth());
                // Days before startMillis cannot be picked.
                datePickerDialog.getDatePicker().setMinDate(j);
                datePickerDialog.show();
                deviceSelectionFragment.datePickerDialog = datePickerDialog;
                break;
            case 1:
                deviceSelectionFragment.setupActions();
                // Hour and minute are seeded from the start time, and the clock style follows the
                // 24-hour preference.
                TimePickerDialog timePickerDialog = new TimePickerDialog(deviceSelectionFragment.getActivity(), deviceSelectionFragment.selectionHandler, deviceSelectionFragment.viewModel.startTime.getHour(), deviceSelectionFragment.viewModel.startTime.getMinute(), AppPreferencesManager.getInstance().is24HourFormat());
                timePickerDialog.show();
                deviceSelectionFragment.timePickerDialog = timePickerDialog;
                break;
            case 2:
                deviceSelectionFragment.setupActions();
                // Same as kind 1 but for the end time, with refreshHandler as the listener.
                TimePickerDialog timePickerDialog2 = new TimePickerDialog(deviceSelectionFragment.getActivity(), deviceSelectionFragment.refreshHandler, deviceSelectionFragment.viewModel.endTime.getHour(), deviceSelectionFragment.viewModel.endTime.getMinute(), AppPreferencesManager.getInstance().is24HourFormat());
                timePickerDialog2.show();
                deviceSelectionFragment.timePickerDialog = timePickerDialog2;
                break;
            case 3:
                androidx.navigation.NavController navControllerFind = androidx.navigation.c_2.a(deviceSelectionFragment.getActivity());
                // The selected ids are copied into a new String array for the bundle.
                String[] strArr = Arrays.asList(deviceSelectionFragment.viewModel.selectedDeviceIds).toArray(new String[0]);
                HashMap map = new HashMap();
                if (strArr == null) {
                    throw new IllegalArgumentException("Argument \"deviceIds\" is marked as non-null but was passed a null value.");
                }
                map.put("deviceIds", strArr);
                Bundle bundle = new Bundle();
                if (map.containsKey("deviceIds")) {
                    // The ids travel under the "deviceIds" key, the same key
                    // DeviceIdsResultListener reads from its result bundle.
                    bundle.putStringArray("deviceIds", (String[]) map.get("deviceIds"));
                }
                navControllerFind.navigate(R.id.action_to_select_devices, bundle, null);
                break;
            case 4:
                deviceSelectionFragment.setupActions();
                DataRangeViewModel dataRangeViewModel2 = deviceSelectionFragment.viewModel;
                // The default range is the stored preference: maxAge is the unit, cacheSize the amount.
                int mode = deviceSelectionFragment.exportViewModel.prefs.getMaxAge();
                int amount = deviceSelectionFragment.exportViewModel.prefs.getCacheSize();
                // mode 0 -> 1, mode 2 -> 3, any other mode -> 2
                if (mode != 0) {
                    i = 2;
                    if (mode == 2) {
                        i = 3;
                    }
                }
                // Start is midnight of the date that a_2.i gives for unit i and the stored amount,
                // and end is the last instant of today.
                dataRangeViewModel2.setStartTime(LocalDateTime.of(android.support.v4.media.session.a_2.i(i, amount).toLocalDate(), LocalTime.MIN));
                dataRangeViewModel2.setEndTime(LocalDateTime.of(LocalDate.now(), LocalTime.MAX));
                // Reload only after both bounds are set, so no load sees a half-changed range.
                dataRangeViewModel2.loadMeasurements();
                break;
            case 5:
                deviceSelectionFragment.setupActions();
                DataRangeViewModel dataRangeViewModel3 = deviceSelectionFragment.viewModel;
                // Every device from getDeviceList becomes selected.
                dataRangeViewModel3.setSelectedDevices(dataRangeViewModel3.getDeviceList());
                dataRangeViewModel3.loadMeasurements();
                break;
            case 6:
                deviceSelectionFragment.animateHeaderToggle();
                break;
            default:
                deviceSelectionFragment.setupActions();
                // Default kind: a start-date picker seeded from the current start, with
                // deleteHandler as its listener.
                DatePickerDialog datePickerDialog2 = new DatePickerDialog(deviceSelectionFragment.getActivity(), deviceSelectionFragment.deleteHandler, deviceSelectionFragment.viewModel.startTime.getYear(), deviceSelectionFragment.viewModel.startTime.getMonthValue() - 1, deviceSelectionFragment.viewModel.startTime.getDayOfMonth());
                datePickerDialog2.show();
                deviceSelectionFragment.datePickerDialog = datePickerDialog2;
                break;
        }
    }
}
