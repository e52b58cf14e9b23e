/*
 * Reacts to LiveData updates for several screens with one Observer class. The action code chosen
 * at construction decides how the value is cast and which fragment type it is applied to. A
 * fragment or value of the wrong type for its action throws ClassCastException in onChanged.
 * Depending on the action, updates check unit radio buttons, share an exported file, refill a list
 * adapter, refresh logs after a transfer, or report a saved session with a dialog or a toast.
 */
package app.ui.listeners;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.dalbelix.kdex.fragment.CaptureViewFragment;
import com.dalbelix.kdex.fragment.LogGraphFragment;
import com.dalbelix.kdex.fragment.LogListFragment;
import com.dalbelix.kdex.fragment.MeasurementsFragment;
import com.dalbelix.kdex.fragment.guideline.ManageGuidelinesFragment;
import com.dalbelix.kdex.fragment.preferences.PreferenceUnitsFragment;

import app.event.ConsumableEvent;
import app.navigation.ToolbarRecyclerFragment;
import app.session.ActiveDialogRegistry;
import util.ShareUtils;
import app.viewmodel.MeasurementsViewModel;

import device.DeviceConnection;

import logging.AppLog;

import java.io.File;
import java.util.List;

import org.threeten.bp.LocalDateTime;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import com.dalbelix.kdex.R;

public final class FragmentLiveDataObserver implements Observer {
    public final int action;
    public final Fragment context;

    public FragmentLiveDataObserver(Fragment context, int action) {
        this.action = action;
        this.context = context;
    }

    @Override
    public final void onChanged(Object obj) {
        Fragment fragment = this.context;
        switch (this.action) {
            case 0: {
                // Indexes 0, 1 and 2 check the matching radio button and clear the other two, and
                // only index 2 shows optionsGroup. For example, a value of 2 checks radioOption2
                // and makes the group visible. A null value throws NullPointerException on
                // unboxing.
                int unit = (Integer) obj;
                PreferenceUnitsFragment unitsFragment = (PreferenceUnitsFragment) fragment;
                switch (unit) {
                    case 0:
                        unitsFragment.binding.radioOption0.setChecked(true);
                        unitsFragment.binding.radioOption1.setChecked(false);
                        unitsFragment.binding.radioOption2.setChecked(false);
                        unitsFragment.binding.optionsGroup.setVisibility(View.GONE);
                        return;
                    case 1:
                        unitsFragment.binding.radioOption1.setChecked(true);
                        unitsFragment.binding.radioOption0.setChecked(false);
                        unitsFragment.binding.radioOption2.setChecked(false);
                        unitsFragment.binding.optionsGroup.setVisibility(View.GONE);
                        return;
                    case 2:
                        unitsFragment.binding.radioOption2.setChecked(true);
                        unitsFragment.binding.radioOption1.setChecked(false);
                        unitsFragment.binding.radioOption0.setChecked(false);
                        unitsFragment.binding.optionsGroup.setVisibility(View.VISIBLE);
                        return;
                    default:
                        // Any other index checks radioOption0 but leaves the other two buttons and
                        // the group's visibility as they were.
                        unitsFragment.binding.radioOption0.setChecked(true);
                        return;
                }
            }
            case 1: {
                File file = (File) obj;
                CaptureViewFragment captureFragment = (CaptureViewFragment) fragment;
                // Export starts only while an export was chosen (selectionMode), so a file delivered
                // at any other time is dropped. The snapshot's title and subtitle become the
                // subject and text.
                if (captureFragment.selectionMode) {
                    // createChooser wraps the share intent so the user picks the target app, with
                    // share_chooser_title as the chooser's title.
                    Intent exportIntent = Intent.createChooser(ShareUtils.buildShareIntent(captureFragment.getContext(), file,
                            captureFragment.viewModel.getTitle(), captureFragment.viewModel.getSubtitle()), captureFragment.getString(R.string.share_chooser_title));
                    captureFragment.emailLauncher.launch(exportIntent);
                }
                return;
            }
            case 2: {
                List list = (List) obj;
                ToolbarRecyclerFragment listFragment = (ToolbarRecyclerFragment) fragment;
                // The adapter's own item list is cleared and refilled in place rather than
                // replaced, so the adapter keeps the same list object. notifyDataSetChanged then
                // rebinds every row.
                List items = listFragment.adapter.items;
                items.clear();
                items.addAll(list);
                listFragment.adapter.notifyDataSetChanged();
                return;
            }
            case 3:
                // Only true (the transfer ended) triggers the refresh, and a null value throws on
                // unboxing: the sync progress gives way to the idle view and the range is reloaded.
                if (((Boolean) obj).booleanValue()) {
                    LogGraphFragment graphFragment = (LogGraphFragment) fragment;
                    graphFragment.showEmptyState();
                    graphFragment.viewModel.refresh();
                }
                return;
            case 4:
                // Works the same way as action 3, but for the log list, which returns to its idle
                // view before reloading.
                if (((Boolean) obj).booleanValue()) {
                    LogListFragment listFragment = (LogListFragment) fragment;
                    listFragment.showIdleState();
                    listFragment.viewModel.refresh();
                }
                return;
            case 5: {
                ConsumableEvent event = (ConsumableEvent) obj;
                // The event's content is delivered only once
                Object content;
                // A repeat delivery of the same event, such as LiveData re-sending its last value
                // to a new observer, finds handled already set and gets null content, so neither
                // branch below runs.
                if (event.handled) {
                    content = null;
                } else {
                    event.handled = true;
                    content = event.content;
                }
                Boolean success = (Boolean) content;
                // Boolean.TRUE.equals treats null content as false without unboxing it.
                boolean result = Boolean.TRUE.equals(success);
                MeasurementsFragment measurementsFragment = (MeasurementsFragment) fragment;
                // The dialog is shown only while the fragment is resumed, because showing a
                // DialogFragment after its state is saved throws. A true result that arrives while
                // the fragment is paused has still been consumed, so it shows nothing.
                if (result && measurementsFragment.isResumed()) {
                    FragmentManager fm = measurementsFragment.getParentFragmentManager();
                    MeasurementsViewModel viewModel = measurementsFragment.viewModel;
                    DeviceConnection device = viewModel.device;
                    LocalDateTime now = viewModel.lastSeen;
                    LocalDateTime startTime = viewModel.startTime;
                    AppLog.logger.info("Display session saved dialog");
                    // ActiveDialogRegistry.current is a static slot holding the dialog on screen.
                    // Any earlier dialog is dismissed before the new one takes its place, so this
                    // path does not stack two session dialogs.
                    DialogFragment previousDialog = ActiveDialogRegistry.current;
                    if (previousDialog != null) {
                        previousDialog.dismiss();
                    }
                    ActiveDialogRegistry activeDialog = new ActiveDialogRegistry();
                    ActiveDialogRegistry.current = activeDialog;
                    // The device name and address, along with lastSeen and startTime from the view
                    // model, are copied onto the dialog before it is shown. A null
                    // viewModel.device throws here.
                    String name = device.deviceName;
                    String address = device.deviceAddress;
                    activeDialog.deviceName = name;
                    activeDialog.deviceAddress = address;
                    activeDialog.lastSeen = now;
                    activeDialog.startTime = startTime;
                    activeDialog.show(fm, "e");
                } else if (Boolean.FALSE.equals(success)) {
                    // A false result shows event.message as a short toast, since duration 0 is
                    // Toast.LENGTH_SHORT. Null content shows nothing.
                    Toast.makeText(measurementsFragment.requireContext(), event.message, 0).show();
                }
                return;
            }
            default: {
                // Any delivered Boolean, true or false, makes the guidelines fragment show the
                // device id, and a value of another type throws on the cast.
                Boolean enabled = (Boolean) obj;
                ManageGuidelinesFragment guidelinesFragment = (ManageGuidelinesFragment) fragment;
                guidelinesFragment.showDeviceId();
                return;
            }
        }
    }
}
