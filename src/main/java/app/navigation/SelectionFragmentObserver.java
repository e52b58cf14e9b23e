/*
 * Reacts to DeviceSelectionFragment live data, with kind choosing the stream. Kind 0 shares an
 * exported file only while selectionActive is set and then clears it, and kind 1 dispatches
 * integer action codes. Kinds 2 to 6 write device, date and time text into the fragment's views
 * and mirror the device list or range into exportViewModel. Any other kind shows the range text
 * and enables the reset button only when the range differs from the stored default. The adapter's
 * selection and the two view models are shared state that several kinds read and change.
 */
package app.navigation;

import android.content.Intent;

import androidx.lifecycle.Observer;

import alerts.SelectableAdapter;
import util.ShareUtils;
import ui.tasks.TaskRunnable;
import app.viewmodel.DataRangeViewModel;
import com.dalbelix.kdex.R;

import j$.util.Collection$_EL;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;

public final class SelectionFragmentObserver implements Observer {
    public final int kind;
    public final DeviceSelectionFragment fragment;

    public SelectionFragmentObserver(DeviceSelectionFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Range unit for the default branch, kept at 1 unless the stored mode changes it.
        int i = 1;
        // Loop index used when action 8 selects every item.
        int i2 = 0;
        DeviceSelectionFragment deviceSelectionFragment = this.fragment;
        switch (this.kind) {
            case 0:
                File file = (File) obj;
                // The share title and description are built from the currently selected items.
                if (deviceSelectionFragment.selectionActive) {
                    Intent intentBuildShareIntent = ShareUtils.buildShareIntent(deviceSelectionFragment.getContext(), file, deviceSelectionFragment.viewModel.getTitleFor((ArrayList) deviceSelectionFragment.adapter.getSelectedItems()), deviceSelectionFragment.viewModel.buildDescription((ArrayList) deviceSelectionFragment.adapter.getSelectedItems()));
                    deviceSelectionFragment.shareLauncher.launch(Intent.createChooser(intentBuildShareIntent, deviceSelectionFragment.getString(R.string.share_chooser_title)));
                    // One second later a TaskRunnable with kind 8 runs on the fragment.
                    deviceSelectionFragment.handler.postDelayed(new TaskRunnable(deviceSelectionFragment, 8), 1000L);
                }
                // Cleared for every file, so a later file is not shared unless selectionActive is
                // set again.
                deviceSelectionFragment.selectionActive = false;
                break;
            case 1:
                int iIntValue = ((Integer) obj).intValue();
                // Action codes: 0 shows checkboxes, 1 opens the export sheet, 3 asks to confirm
                // removal, 5 sets up actions, 8 toggles select-all and 9 toggles the header; any
                // other code does nothing.
                if (iIntValue != 5) {
                    if (iIntValue != 8) {
                        if (iIntValue != 9) {
                            switch (iIntValue) {
                                case 0:
                                    SelectableAdapter selectableAdapter = deviceSelectionFragment.adapter;
                                    // Checkboxes are turned on for every row, and
                                    // notifyDataSetChanged redraws the list so they appear.
                                    selectableAdapter.showCheckbox = true;
                                    selectableAdapter.notifyDataSetChanged();
                                    break;
                                case 1:
                                    // The sheet normally has two entries. A third entry is
                                    // inserted at index 1 only when a selected item matches
                                    // DevicePredicate(2), so the second string always stays last.
                                    // With a match the order is R.string.export_option_csv, R.string.export_option_pdf,
                                    // R.string.action_cancel.
                                    boolean zAnyMatch = Collection$_EL.stream(deviceSelectionFragment.adapter.getSelectedItems()).anyMatch(new DevicePredicate(2));
                                    ArrayList arrayList = new ArrayList();
                                    arrayList.add(deviceSelectionFragment.getString(R.string.export_option_csv));
                                    arrayList.add(deviceSelectionFragment.getString(R.string.action_cancel));
                                    if (zAnyMatch) {
                                        arrayList.add(1, deviceSelectionFragment.getString(R.string.export_option_pdf));
                                    }
                                    String[] strArr = (String[]) arrayList.toArray(new String[0]);
                                    // The sheet receives the fragment and the option strings, and
                                    // the fragment is also set as its dismiss listener.
                                    BottomSheetOptionsFragment bottomSheetOptionsFragment = BottomSheetOptionsFragment.newInstance(deviceSelectionFragment, strArr);
                                    bottomSheetOptionsFragment.dismissListener = deviceSelectionFragment;
                                    bottomSheetOptionsFragment.show(deviceSelectionFragment.getParentFragmentManager(), "e");
                                    break;
                                case 3:
                                    // The dialog is given the number of selected positions, with
                                    // DeviceIdsResultListener as its callback.
                                    deviceSelectionFragment.showConfirmDialog(deviceSelectionFragment.adapter.selectedPositions.size(), new DeviceIdsResultListener(deviceSelectionFragment));
                                    break;
                            }
                        } else {
                            deviceSelectionFragment.animateHeaderToggle();
                        }
                    } else {
                        // Toggle: when every item is selected, the selection is cleared; otherwise
                        // every item is selected. With 3 of 5 selected the result is 5 of 5, and
                        // with 5 of 5 it is none.
                        if (deviceSelectionFragment.adapter.selectedPositions.size() == deviceSelectionFragment.adapter.items.size()) {
                            for (int i3 = 0; i3 < deviceSelectionFragment.adapter.items.size(); i3++) {
                                // Positions 0 to size minus 1 are deleted one by one from
                                // selectedPositions.
                                deviceSelectionFragment.adapter.selectedPositions.delete(i3);
                            }
                            deviceSelectionFragment.adapter.notifyDataSetChanged();
                        } else {
                            while (i2 < deviceSelectionFragment.adapter.items.size()) {
                                deviceSelectionFragment.adapter.selectedPositions.put(i2, true);
                                i2++;
                            }
                            deviceSelectionFragment.adapter.notifyDataSetChanged();
                        }
                        // The summary is refreshed after either branch.
                        deviceSelectionFragment.updateSummary();
                    }
                } else {
                    deviceSelectionFragment.setupActions();
                }
                break;
            case 2:
                String str = (String) obj;
                // The main and header device labels show the same text.
                deviceSelectionFragment.binding.devicesText.setText(str);
                deviceSelectionFragment.binding.headerDevicesText.setText(str);
                DataRangeViewModel dataRangeViewModel = deviceSelectionFragment.viewModel;
                // When every device is selected, the select-all button is disabled and greyed;
                // otherwise it is enabled and tinted.
                if (dataRangeViewModel.totalDeviceCount == dataRangeViewModel.selectedDeviceIds.length) {
                    deviceSelectionFragment.binding.selectAllDevicesButton.setClickable(false);
                    deviceSelectionFragment.binding.selectAllDevicesButton.setTextColor(deviceSelectionFragment.getResources().getColor(R.color.disabled_text));
                    deviceSelectionFragment.binding.devicesText.setTextColor(deviceSelectionFragment.getResources().getColor(R.color.text_disabled_dark));
                } else {
                    deviceSelectionFragment.binding.selectAllDevicesButton.setClickable(true);
                    deviceSelectionFragment.binding.selectAllDevicesButton.setTextColor(deviceSelectionFragment.getResources().getColor(R.color.accent_teal));
                    deviceSelectionFragment.binding.devicesText.setTextColor(deviceSelectionFragment.getResources().getColor(R.color.text_primary_dark));
                }
                // A full selection is stored in exportViewModel as an empty list, and a partial
                // one as the selected ids: 2 of 4 ids gives those 2, while 4 of 4 gives an empty
                // list.
                if (Arrays.asList(deviceSelectionFragment.viewModel.selectedDeviceIds).size() != deviceSelectionFragment.viewModel.getDeviceList().size()) {
                    deviceSelectionFragment.exportViewModel.items = Arrays.asList(deviceSelectionFragment.viewModel.selectedDeviceIds);
                } else {
                    deviceSelectionFragment.exportViewModel.items = new ArrayList();
                }
                break;
            case 3:
                String str2 = (String) obj;
                deviceSelectionFragment.binding.startDateText.setText(str2);
                // The text comes from the live data, but exportViewModel takes the LocalDateTime
                // from the range view model.
                deviceSelectionFragment.exportViewModel.start = deviceSelectionFragment.viewModel.startTime;
                break;
            case 4:
                String str3 = (String) obj;
                deviceSelectionFragment.binding.endDateText.setText(str3);
                // Like the start case, the end bound is copied as a LocalDateTime, not as the
                // displayed text.
                deviceSelectionFragment.exportViewModel.end = deviceSelectionFragment.viewModel.endTime;
                break;
            case 5:
                String str4 = (String) obj;
                deviceSelectionFragment.binding.startTimeText.setText(str4);
                // Start date and start time updates both refresh exportViewModel.start with the
                // full start time.
                deviceSelectionFragment.exportViewModel.start = deviceSelectionFragment.viewModel.startTime;
                break;
            case 6:
                String str5 = (String) obj;
                deviceSelectionFragment.binding.endTimeText.setText(str5);
                // End time updates refresh exportViewModel.end in the same way as end date
                // updates.
                deviceSelectionFragment.exportViewModel.end = deviceSelectionFragment.viewModel.endTime;
                break;
            default:
                String str6 = (String) obj;
                deviceSelectionFragment.binding.rangeText.setText(str6);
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
                // Same default as PickerClickListener kind 4: midnight of the date that a_2.i
                // gives, up to the last instant of today.
                LocalDate localDate = android.support.v4.media.session.a_2.i(i, amount).toLocalDate();
                LocalTime localTime = LocalTime.MIN;
                LocalDateTime localDateTimeOf = LocalDateTime.of(localDate, localTime);
                LocalTime localTime2 = LocalTime.MAX;
                // The reset button is disabled only when both bounds already equal that default,
                // as they do right after kind 4 reset the range on the same day.
                if (dataRangeViewModel2.endTime.isEqual(LocalDateTime.of(LocalDate.now(), localTime2)) && localDateTimeOf.isEqual(dataRangeViewModel2.startTime)) {
                    deviceSelectionFragment.binding.resetRangeButton.setClickable(false);
                    deviceSelectionFragment.binding.resetRangeButton.setTextColor(deviceSelectionFragment.getResources().getColor(R.color.disabled_text));
                } else {
                    deviceSelectionFragment.binding.resetRangeButton.setClickable(true);
                    deviceSelectionFragment.binding.resetRangeButton.setTextColor(deviceSelectionFragment.getResources().getColor(R.color.accent_teal));
                }
                break;
        }
    }
}
