package app.navigation;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import app.viewmodel.DataRangeViewModel;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

/**
 * Applies a picked time to the start (kind 0) or the end (any other kind) of the range, keeping
 * the date and keeping start no later than end.
 */
public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener
{
  public final DeviceSelectionFragment host;
  public final int kind;

  public TimePickerListener(DeviceSelectionFragment host, int widgetKind)
  {
    this.kind = widgetKind;
    this.host = host;
  }

  @Override
  public void onTimeSet(TimePicker view, int hourOfDay, int minute)
  {
    switch (kind)
    {
      case 0: {
        // Update the start time with the time selected from the time picker.
        DataRangeViewModel vm = host.viewModel;
        // Only the time of day changes and seconds drop to zero: a start of 14:05:30 with 09:15
        // picked becomes 09:15:00 on the same day.
        LocalDateTime startTimeWithNewTime = LocalDateTime.of(vm.startTime.toLocalDate(), LocalTime.of(hourOfDay, minute));
        vm.setStartTime(startTimeWithNewTime);
        // If the end is now before the start, move the end to the start.
        if (vm.endTime.isBefore(startTimeWithNewTime))
          vm.setEndTime(startTimeWithNewTime);

        vm.loadMeasurements();
        break;
      }

      default: {
        // Update the end time with the time selected from the time picker.
        DataRangeViewModel vm = host.viewModel;
        vm.setEndTime(LocalDateTime.of(vm.endTime.toLocalDate(), LocalTime.of(hourOfDay, minute)));
        // An end moved before the start pulls the start to the same instant.
        if (vm.endTime.isBefore(vm.startTime))
          vm.setStartTime(LocalDateTime.of(vm.endTime.toLocalDate(), vm.endTime.toLocalTime()));

        // Reload only after both bounds are settled, so the query sees the final range.
        vm.loadMeasurements();
        break;
      }
    }
  }
}
