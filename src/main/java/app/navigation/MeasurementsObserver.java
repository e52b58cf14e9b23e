/*
 * Observes the measurements screen's LiveData streams, with kind choosing the stream and the cast
 * of each value: the selected device (0), three texts (1 to 3), a stop flag (4), a show-page flag
 * (5), two device-list streams (6 and 7) and a navigation Event for any other kind. A kind paired
 * with the wrong value type fails with ClassCastException. Each branch updates the fragment's
 * binding, device adapter or navController.
 */
package app.navigation;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.binding.FragmentMeasurementsBinding;
import androidx.navigation.NavController;
import app.ui.adapter.ItemAdapter;
import app.util.AppUtils;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.MeasurementsFragment;
import com.dalbelix.kdex.managers.SharedStateHolder;
import device.DeviceInfo2;
import events.Event;

import java.util.List;

public final class MeasurementsObserver
implements Observer {
    public final int kind;
    public final MeasurementsFragment fragment;

    public MeasurementsObserver(MeasurementsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                DeviceInfo2 deviceInfo = (DeviceInfo2) value;
                MeasurementsFragment fragment = this.fragment;
                // Picking a device that is not hidden stops an active recording session before the
                // UI follows the new selection.
                if (fragment.viewModel.sessionActive && deviceInfo != null && !deviceInfo.hidden) {
                    fragment.stopRecording();
                }
                // While tab 2 is selected, the spinner and device info are not updated for this
                // change.
                if (fragment.getBinding().tabLayout.getSelectedTabPosition() != 2) {
                    int position = fragment.deviceAdapter.getPosition(deviceInfo);
                    fragment.getBinding().deviceSpinner.setSelection(position);
                    ItemAdapter adapter = fragment.deviceAdapter;
                    // The spinner and the adapter's selectedPosition get the same index, so the
                    // highlighted row matches the spinner.
                    adapter.selectedPosition = position;
                    adapter.notifyDataSetChanged();
                    fragment.showDeviceInfo(deviceInfo);
                }
                return;
            }
            case 1: {
                String text = (String) value;
                MeasurementsFragment fragment = this.fragment;
                fragment.getBinding().primaryText.setText(text);
                FragmentMeasurementsBinding binding = fragment.getBinding();
                AppUtils.crossFade(binding.primaryText, binding.secondaryText, 0L);
                return;
            }
            case 2: {
                String text = (String) value;
                MeasurementsFragment fragment = this.fragment;
                fragment.getBinding().secondaryText.setText(text);
                FragmentMeasurementsBinding binding = fragment.getBinding();
                // Same as case 1 with the two views swapped in the crossFade call; both use zero
                // duration.
                AppUtils.crossFade(binding.secondaryText, binding.primaryText, 0L);
                return;
            }
            case 3: {
                String text = (String) value;
                this.fragment.getBinding().tertiaryText.setText(text);
                return;
            }
            case 4: {
                Boolean stop = (Boolean) value;
                MeasurementsFragment fragment = this.fragment;
                fragment.getClass();
                if (stop) {
                    fragment.stopRecording();
                }
                return;
            }
            case 5: {
                Boolean show = (Boolean) value;
                MeasurementsFragment fragment = this.fragment;
                fragment.getClass();
                if (show) {
                    androidx.lifecycle.LiveData tabs = fragment.viewModel.deviceLiveData;
                    // Jumps straight to page 2, without smooth scrolling, only when deviceLiveData
                    // holds more than one entry; a null or single-item list leaves the pager
                    // unchanged.
                    if (tabs.getValue() != null && ((List) tabs.getValue()).size() > 1) {
                        fragment.getBinding().viewPager.setCurrentItem(2, false);
                    }
                }
                return;
            }
            case 6: {
                List list = (List) value;
                MeasurementsFragment fragment = this.fragment;
                // Relayout happens only when the no-data view is showing (0 is View.VISIBLE), the
                // shared holder has ready items and the new list is non-empty.
                if (fragment.getBinding().noDataView.getVisibility() == 0 && !SharedStateHolder.getInstance().collectReadyItems().isEmpty()
                        && list.size() > 0) {
                    fragment.updateLayoutForDevice();
                }
                return;
            }
            case 7: {
                List list = (List) value;
                MeasurementsFragment fragment = this.fragment;
                // Read before the adapter is replaced, so the same device can be selected again by
                // value in the new list.
                DeviceInfo2 selectedItem = (DeviceInfo2) fragment.getBinding().deviceSpinner.getSelectedItem();
                fragment.deviceAdapter = new ItemAdapter(fragment.getContext(), list);
                fragment.deviceAdapter.setNotifyOnChange(true);
                fragment.getBinding().deviceSpinner.setAdapter(fragment.deviceAdapter);
                int position = fragment.deviceAdapter.getPosition(selectedItem);
                fragment.getBinding().deviceSpinner.setSelection(position);
                ItemAdapter adapter = fragment.deviceAdapter;
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
                // A list of fewer than two devices, for example one device, disables the spinner
                // and hides the adapter's selection; two or more turn both back on.
                if (fragment.deviceAdapter.getCount() < 2) {
                    fragment.getBinding().deviceSpinner.setEnabled(false);
                    ItemAdapter current = fragment.deviceAdapter;
                    current.selectionVisible = false;
                    current.notifyDataSetChanged();
                } else {
                    fragment.getBinding().deviceSpinner.setEnabled(true);
                    ItemAdapter current = fragment.deviceAdapter;
                    current.selectionVisible = true;
                    current.notifyDataSetChanged();
                }
                return;
            }
            default: {
                Event event = (Event) value;
                MeasurementsFragment fragment = this.fragment;
                fragment.getClass();
                // The event's content is handed out only once.
                Object content;
                if (event.handled) {
                    content = null;
                } else {
                    event.handled = true;
                    content = event.content;
                }
                // A second delivery yields null, and Boolean.TRUE.equals(null) is false, so each
                // event navigates at most once. An event that arrives while the fragment is not
                // resumed is still marked handled, so it never navigates.
                Boolean navigate = (Boolean) content;
                if (Boolean.TRUE.equals(navigate) && fragment.isResumed()) {
                    NavController navController = fragment.navController;
                    Bundle bundle = new Bundle();
                    navController.getClass();
                    navController.navigate(R.id.action_measurements_to_devices, bundle, null);
                }
                return;
            }
        }
    }
}
