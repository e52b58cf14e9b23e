/*
 * Receives the date chosen in a DatePickerDialog and applies it according to kind: 0 sets the
 * start date of a DeviceSelectionFragment range, 1 sets its end date, and any other value stores
 * the day on an AddCalRecordFragment's view model. The fragment passed in must be of the type its
 * kind expects, because each branch casts it. For the range kinds the time of day already held is
 * kept, the other bound is pulled along if the range would be inverted, and measurements are
 * reloaded.
 */
package app.navigation;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import androidx.fragment.app.Fragment;

import app.calibration.ui.CalRecordViewModel;
import com.dalbelix.kdex.fragment.humiditycal.AddCalRecordFragment;
import app.loader.TimeFormatter;
import app.viewmodel.DataRangeViewModel;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final int kind;
    public final Fragment fragment;

    public DatePickerListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.app.DatePickerDialog.OnDateSetListener
    public final void onDateSet(DatePicker datePicker, int i, int i2, int i3) {
        int i4 = this.kind;
        Fragment fragmentBase = this.fragment;
        switch (i4) {
            case 0:
                DataRangeViewModel dataRangeViewModel = ((DeviceSelectionFragment) fragmentBase).viewModel;
                // The picker's month is zero-based, hence the +1: picking March 5 arrives as month
                // 2 and becomes LocalDate.of(year, 3, 5), joined with the old start time of day.
                LocalDateTime localDateTimeOf = LocalDateTime.of(LocalDate.of(i, i2 + 1, i3), dataRangeViewModel.startTime.toLocalTime());
                dataRangeViewModel.setStartTime(localDateTimeOf);
                // Keeps end from falling before start: if the new start passes the end, the end
                // becomes the last instant of the start's day.
                if (dataRangeViewModel.endTime.isBefore(localDateTimeOf)) {
                    dataRangeViewModel.setEndTime(LocalDateTime.of(localDateTimeOf.toLocalDate(), LocalTime.MAX));
                }
                dataRangeViewModel.loadMeasurements();
                break;
            case 1:
                DataRangeViewModel dataRangeViewModel2 = ((DeviceSelectionFragment) fragmentBase).viewModel;
                dataRangeViewModel2.setEndTime(LocalDateTime.of(LocalDate.of(i, i2 + 1, i3), dataRangeViewModel2.endTime.toLocalTime()));
                // Mirror of the start case: an end earlier than the start drags the start back to
                // midnight of the end's day.
                if (dataRangeViewModel2.endTime.isBefore(dataRangeViewModel2.startTime)) {
                    dataRangeViewModel2.setStartTime(LocalDateTime.of(dataRangeViewModel2.endTime.toLocalDate(), LocalTime.MIN));
                }
                dataRangeViewModel2.loadMeasurements();
                break;
            default:
                CalRecordViewModel calRecordViewModel = ((AddCalRecordFragment) fragmentBase).viewModel;
                LocalDate localDateOf = LocalDate.of(i, i2 + 1, i3);
                // Stored as a count of days from 1970-01-01 (that day gives 0, the next 1), while
                // the formatted date goes to the status live data.
                calRecordViewModel.selectedEpochDay = localDateOf.toEpochDay();
                calRecordViewModel.statusLiveData.j(TimeFormatter.formatDate(localDateOf));
                break;
        }
    }
}
