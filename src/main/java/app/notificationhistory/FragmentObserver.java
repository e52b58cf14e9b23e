/*
 * Routes each observed value to one screen or adapter. The integer kind, fixed at construction,
 * decides both the type the target is cast to and the type the incoming value is cast to, so a
 * target or value of the wrong type for its kind fails with ClassCastException. Kinds 0 to 17 each
 * have their own branch, and any other kind uses the last branch. Most branches change view
 * visibility or text through the fragment's binding, or swap an adapter's items and then call
 * notifyDataSetChanged. The record-detail kinds instead pop the navigation back stack when their
 * record is null. The firmware kind decides which dialog to show.
 */
package app.notificationhistory;

import app.navigation.AbstractHistoryFragment;
import app.navigation.CameraFragment;
import app.navigation.DashboardFragment;
import app.navigation.DevicePredicate;
import app.navigation.FirmwareUpdateCallbacks;
import app.navigation.PhotoCaptureFragment;
import app.navigation.TabbedHistoryFragment;
import app.navigation.ToolbarRecyclerFragment;

import app.alerts2.MultiDeviceDashboardFragment;
import app.alerts2.ZoneAlertAdapter;

import app.camera2.AlertDialogCompat;
import app.camera2.DialogParams;

import app.typeparse.MultiTypeWrapper;

import app.firmware.update.FwUpdateCheck;


import ui.DialogCallback;

import app.loader.TimeFormatter;

import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;

import app.viewmodel.FirmwareUpdateViewModel;

import alerts.AbstractItemAdapter;
import alerts.EventListAdapter;
import alerts.MediaListAdapter;
import alerts.MultiTypeAdapter;
import alerts.SelectionAdapter;

import com.dalbelix.kdex.appsettings.pojo.DeviceInfo;
import com.dalbelix.kdex.fragment.CaptureViewFragment;
import com.dalbelix.kdex.fragment.CompassCalibrationFragment;
import com.dalbelix.kdex.fragment.DeviceRenameFragment;
import com.dalbelix.kdex.fragment.FirmwareUpdateFragment;
import com.dalbelix.kdex.fragment.ReferenceBaroFragment;
import com.dalbelix.kdex.fragment.humiditycal.AddCalRecordFragment;
import com.dalbelix.kdex.fragment.humiditycal.HumidityCalibrationFragment;
import com.dalbelix.kdex.fragment.notificationhistory.NotificationHistoryFragment;
import com.dalbelix.kdex.fragment.realtime.multi.CustomDashboardEditFragment;
import com.dalbelix.kdex.fragment.realtime.multi.SelectMeasurementFragment;
import com.dalbelix.kdex.managers.AlertDialogs;
import com.dalbelix.kdex.managers.DialogButtonClickListener;
import com.dalbelix.kdex.managers.SharedStateHolder;

import androidx.transition.TransitionManager;

import app.calibration.BaroResult;
import app.calibration.CompassCalibrationState;

import app.event.EventEntry;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.lifecycle.E_2;
import androidx.navigation.fragment.NavHostFragment;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;
import android.widget.Toast;
import com.dalbelix.kdex.R;

import java.util.ArrayList;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

public final class FragmentObserver implements E_2 {
    /**
     * Chooses the switch branch in onChanged and so sets what target must be; it never changes
     * after construction.
     */
    public final int kind;
    /**
     * The fragment, adapter or entry to update; its real type must match the one the kind's branch
     * casts to.
     */
    public final Object target;

    /**
     * The target comes first and the kind second, which is the reverse of the field order.
     */
    public FragmentObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.E_2
    public final void onChanged(Object obj) {
        // Each case returns at its end, so exactly one branch runs per value.
        switch (this.kind) {
            case 0:
                {
                    NotificationHistoryFragment fragment = (NotificationHistoryFragment) this.target;
                    Boolean bool = (Boolean) obj;
                    // The delayed transition must start before the visibility changes below so the
                    // swap between the empty state and the list is animated; true shows the empty
                    // state, and a null value fails when it is unboxed.
                    TransitionManager.beginDelayedTransition(fragment.binding.rootLayout, null);
                    if (bool.booleanValue()) {
                        fragment.showEmptyState();
                        return;
                    } else {
                        fragment.showList();
                        return;
                    }
                }
            case 1:
                {
                    ToolbarRecyclerFragment fragment = (CustomDashboardEditFragment) this.target;
                    List list = (List) obj;
                    // The adapter's own item list is cleared and refilled in place rather than
                    // replaced, so anything else holding that list sees the new rows;
                    // notifyDataSetChanged is needed because the list changed without the
                    // adapter's knowledge.
                    List data = fragment.adapter.items;
                    data.clear();
                    data.addAll(list);
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }
            case 2:
                {
                    MultiDeviceDashboardFragment fragment = (MultiDeviceDashboardFragment) this.target;
                    List list3 = (List) obj;
                    // A new ArrayList is passed so the adapter never holds the observed list
                    // itself. Visibility 8 is GONE and 0 is VISIBLE, so an empty list hides the
                    // recycler and shows the empty view, and a non-empty one does the reverse.
                    fragment.adapter.submitList(new ArrayList(list3));
                    if (list3.isEmpty()) {
                        fragment.binding.recyclerView.setVisibility(8);
                        fragment.binding.emptyView.setVisibility(0);
                        return;
                    }
                    fragment.binding.recyclerView.setVisibility(0);
                    fragment.binding.emptyView.setVisibility(8);
                    return;
                }
            case 3:
                {
                    SelectMeasurementFragment fragment = (SelectMeasurementFragment) this.target;
                    List list4 = (List) obj;
                    // A new adapter is built and set on every change, with the list background
                    // colour read from resources each time, which needs the fragment to be
                    // attached so getContext() is non-null.
                    ZoneAlertAdapter adapter = new ZoneAlertAdapter(list4, fragment, fragment.getContext().getResources().getColor(R.color.zone_list_background));
                    fragment.binding.measurementList.setAdapter(adapter);
                    return;
                }
            case 4:
                {
                    AbstractHistoryFragment fragment = (CameraFragment) this.target;
                    EventItemSingle snapshot = (EventItemSingle) ((IdentifiedRecord) obj);
                    // A null record means there is nothing to show, so the screen leaves by
                    // popping its back stack instead of filling views.
                    if (snapshot == null) {
                        NavHostFragment.findNavController(fragment).popBackStack();
                        return;
                    }
                    // The snap time is read as seconds since the epoch at offset zero, so for
                    // example 0 is shown as midnight on the first day of 1970 in UTC, not in local
                    // time.
                    fragment.binding.dateText.setText(TimeFormatter.formatDateTime(LocalDateTime.ofEpochSecond(snapshot.getSnapTime(), 0, ZoneOffset.ofHours(0))));
                    // getDesc() and getLocation() must both be non-null here, or this throws.
                    fragment.latitude = snapshot.getDesc().getLocation().getLatitude();
                    // The coordinates are only stored in fragment fields here; nothing in this
                    // branch draws them.
                    fragment.longitude = snapshot.getDesc().getLocation().getLongitude();
                    fragment.binding.nameText.setText(snapshot.getDesc().getName());
                    fragment.binding.serialText.setText(snapshot.getSerialNumber());
                    return;
                }
            case 5:
                {
                    SelectionAdapter adapter2 = (SelectionAdapter) this.target;
                    // The items are replaced first and the adapter notified after, so the rebind
                    // sees the new list.
                    adapter2.replaceItems((List) obj);
                    adapter2.notifyDataSetChanged();
                    return;
                }
            case 6:
                {
                    TabbedHistoryFragment fragment = (CaptureViewFragment) this.target;
                    EventItemSingle snapshot2 = (EventItemSingle) ((IdentifiedRecord) obj);
                    // As in kind 4, a null record pops the back stack and leaves the toolbar
                    // untouched.
                    if (snapshot2 == null) {
                        NavHostFragment.findNavController(fragment).popBackStack();
                        return;
                    }
                    // The title comes from the record's description name, and the subtitle from
                    // the entry found by the record's identifier.
                    fragment.binding.toolbar.setTitle(snapshot2.getDesc().getName());
                    // findByName must return a non-null entry for this identifier, because its
                    // name is read directly.
                    fragment.binding.toolbar.setSubtitle(SharedStateHolder.getInstance().findByName(((IdentifiedRecord) snapshot2).getIdentifier()).name);
                    return;
                }
            case 7:
                {
                    CompassCalibrationFragment fragment = (CompassCalibrationFragment) this.target;
                    // Only ordinals 1 to 4 change the screen; ordinal 0 and any higher ordinal
                    // reach default and leave every view as it was.
                    switch (((CompassCalibrationState) obj).ordinal()) {
                        case 1:
                            fragment.binding.titleText.setText(R.string.compass_cal_in_progress);
                            fragment.binding.titleText.setTextColor(fragment.getResources().getColor(R.color.text_primary_dark));
                            // Visibility 4 is INVISIBLE, so hidden views keep their space in the
                            // layout and the positions don't jump between states.
                            fragment.binding.descriptionText.setVisibility(4);
                            fragment.binding.failureView.setVisibility(4);
                            fragment.binding.waitingView.setVisibility(0);
                            fragment.binding.progressView.setVisibility(0);
                            fragment.binding.statusImage.setVisibility(4);
                            return;
                        // The title colour is not set in this state, so it keeps whatever colour
                        // the previous state gave it.
                        case 2:
                            fragment.binding.titleText.setText(R.string.compass_cal_rotate_title);
                            fragment.binding.descriptionText.setText(R.string.compass_cal_rotate_description);
                            fragment.binding.descriptionText.setVisibility(0);
                            fragment.binding.failureView.setVisibility(0);
                            fragment.binding.waitingView.setVisibility(4);
                            fragment.binding.progressView.setVisibility(4);
                            return;
                        // Failure shows the status image and turns the title to the error colour,
                        // but it keeps the same status image resource a previous state set.
                        case 3:
                            fragment.binding.failureView.setVisibility(0);
                            fragment.binding.statusImage.setVisibility(0);
                            fragment.binding.titleText.setText(R.string.compass_cal_failed_title);
                            fragment.binding.titleText.setTextColor(fragment.getResources().getColor(R.color.error_red));
                            fragment.binding.descriptionText.setText(R.string.compass_cal_failed_description);
                            fragment.binding.descriptionText.setVisibility(0);
                            fragment.binding.progressView.setVisibility(4);
                            fragment.binding.waitingView.setVisibility(4);
                            return;
                        case 4:
                            // On completion the calibration view is removed (GONE) rather than
                            // hidden, so it no longer takes up layout space.
                            fragment.binding.calibrationView.setVisibility(8);
                            fragment.binding.statusImage.setImageResource(R.drawable.ic_calibration_complete);
                            fragment.binding.statusImage.setVisibility(0);
                            fragment.binding.titleText.setText(R.string.compass_cal_complete_title);
                            fragment.binding.titleText.setTextColor(fragment.getResources().getColor(R.color.success_green));
                            fragment.binding.descriptionText.setText(R.string.compass_cal_complete_description);
                            fragment.binding.descriptionText.setVisibility(0);
                            fragment.binding.completeView.setVisibility(0);
                            fragment.binding.progressView.setVisibility(4);
                            fragment.binding.waitingView.setVisibility(4);
                            fragment.binding.instructionView.setVisibility(4);
                            // The constraint set is cloned from the live layout so that only the
                            // connections changed below differ from it.
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(fragment.binding.constraintLayout);
                            // Sides 3 and 4 are TOP and BOTTOM and 0 is the parent id, so these
                            // two calls pin the title to both parent edges and so centre it
                            // vertically.
                            constraintSet.connect(fragment.binding.titleText.getId(), 3, 0, 3, 0);
                            constraintSet.connect(fragment.binding.titleText.getId(), 4, 0, 4, 0);
                            int id = fragment.binding.descriptionText.getId();
                            // take the description out of its vertical chain before anchoring it below the title
                            constraintSet.removeFromVerticalChain(id);
                            // The description's top is tied to the title's bottom, so it sits
                            // directly under the centred title.
                            constraintSet.connect(fragment.binding.descriptionText.getId(), 3, fragment.binding.titleText.getId(), 4, 0);
                            // applyTo must come last, because none of the connections above
                            // affects the layout until then.
                            constraintSet.applyTo(fragment.binding.constraintLayout);
                            return;
                        default:
                            return;
                    }
                }
            case 8:
                {
                    DashboardFragment fragment = (DashboardFragment) this.target;
                    List list5 = (List) obj;
                    EventListAdapter eventListAdapter = fragment.adapter;
                    // The view model's sessionActive flag is copied into the adapter's
                    // selectionMode before the notify, so every row is rebound in the current
                    // mode.
                    boolean sessionActive = fragment.viewModel.sessionActive;
                    List list6 = eventListAdapter.items;
                    list6.clear();
                    list6.addAll(list5);
                    eventListAdapter.selectionMode = sessionActive;
                    fragment.adapter.notifyDataSetChanged();
                    return;
                }
            case 9:
                {
                    List list = (List) obj;
                    MediaListAdapter adapter = ((DeviceRenameFragment) this.target).adapter2;
                    // The adapter gets a new copy of the list rather than the observed one, and
                    // then a full rebind.
                    adapter.items = new ArrayList<>(list);
                    adapter.notifyDataSetChanged();
                    return;
                }
            case 10:
                {
                    FirmwareUpdateFragment fragment = (FirmwareUpdateFragment) this.target;
                    // Two device feature flags are read: the main firmware update feature and the
                    // BLE firmware update feature.
                    boolean isEnabled = fragment.device.features.isEnabled("MainFirmwareUpdate");
                    boolean isEnabled2 = fragment.device.features.isEnabled("BleFirmwareUpdate");
                    FirmwareUpdateViewModel viewModel = fragment.viewModel;
                    FwUpdateCheck updateInfo = viewModel.firmwareUpdateInfo;
                    boolean minFwSatisfied = updateInfo.minFwSatisfied;
                    // The update path runs only when the minimum firmware is satisfied and a main
                    // firmware or an available update was found; every other case falls through to
                    // the check-result dialogs below.
                    if (minFwSatisfied) {
                        boolean firmwareFound = viewModel.firmwareFound;
                        if (firmwareFound || viewModel.firmwareUpdateAvailable) {
                            Context context;
                            String title;
                            String message;
                            // a BLE-only update needs the BLE feature, otherwise the main firmware feature is needed
                            if (viewModel.firmwareUpdateAvailable && (!firmwareFound || viewModel.busy) ? !isEnabled2 : firmwareFound && !isEnabled) {
                                context = fragment.getContext();
                                title = fragment.getString(R.string.notice_title);
                                message = fragment.getString(R.string.fw_update_not_supported_message);
                            } else {
                                Context dialogContext = fragment.getContext();
                                FirmwareUpdateViewModel currentViewModel = fragment.viewModel;
                                boolean mainFound = currentViewModel.firmwareFound;
                                boolean updateAvailable = currentViewModel.firmwareUpdateAvailable;
                                // The fragment's logMeasEnabled flag serves as the
                                // secondary-update flag when the message is chosen.
                                boolean secondaryUpdateAvailable = fragment.logMeasEnabled;
                                FirmwareUpdateCallbacks callbacks = fragment.events;
                                MultiTypeWrapper builder = new MultiTypeWrapper(dialogContext, R.style.alert_dialog_theme);
                                DialogParams params = (DialogParams) builder.payload;
                                params.title = params.context.getText(R.string.fw_update_available_title);
                                Context textContext;
                                int messageId;
                                // The message is picked in this order: main found with an update
                                // and the secondary flag gives the both message, and main found
                                // with an update gives the main message.
                                if (mainFound && updateAvailable && secondaryUpdateAvailable) {
                                    textContext = params.context;
                                    messageId = R.string.fw_update_both_available_message;
                                } else if (mainFound && updateAvailable) {
                                    textContext = params.context;
                                    messageId = R.string.fw_update_available_message;
                                } else if (!mainFound && !updateAvailable || !secondaryUpdateAvailable) {
                                    textContext = params.context;
                                    messageId = R.string.fw_ble_update_available_message;
                                } else {
                                    textContext = params.context;
                                    messageId = R.string.fw_secondary_update_available_message;
                                }
                                params.message = textContext.getText(messageId);
                                AlertDialogCompat dialog = builder.createDialog();
                                String positiveText = dialogContext.getString(R.string.action_update);
                                String negativeText = dialogContext.getString(R.string.action_cancel);
                                // -1 and -2 are the positive and negative button slots; both
                                // listeners share the fragment's callbacks and differ only in
                                // their kind, 1 or 2.
                                dialog.setButton(-1, positiveText, new DialogButtonClickListener(1, dialog, callbacks));
                                dialog.setButton(-2, negativeText, new DialogButtonClickListener(2, dialog, callbacks));
                                // With this set, a tap outside the dialog does not dismiss it, so
                                // the user must press one of the two buttons.
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                ((TextView) dialog.findViewById(android.R.id.message))
                                        .setMovementMethod(LinkMovementMethod.getInstance());
                                DeviceInfo info = fragment.device.features.getInfo();
                                // After the update dialog, only a device of type "DROP" whose
                                // hardware version contains "Rev 8" goes on to an extra reconnect
                                // notice; every other device returns with just the update dialog.
                                if (!info.getDeviceType().equals("DROP") || !info.hwVersion.contains("Rev 8")) {
                                    return;
                                }
                                context = fragment.getContext();
                                title = fragment.getString(R.string.fw_update_reconnect_title);
                                message = fragment.getString(R.string.fw_update_reconnect_message);
                            }
                            // Shared by the not-supported notice and the reconnect notice, which
                            // differ only in the title and message chosen above.
                            AlertDialogs.showMessage(context, title, message);
                            return;
                        }
                    }
                    // This point is reached when the minimum firmware is not met or nothing was
                    // found; a failed check shows the connection problem dialog, and both dialogs
                    // report back through confirmListener.
                    boolean checkSucceeded = viewModel.checkSucceeded;
                    DialogCallback confirmListener = fragment.confirmListener;
                    if (!checkSucceeded) {
                        AlertDialogs.showMessageDialog(fragment.getContext(), fragment.getString(R.string.connection_problem_title), fragment.getString(R.string.connection_problem_message),
                                fragment.getString(R.string.action_got_it), confirmListener);
                    } else {
                        Context context;
                        String title;
                        String message;
                        // Example: minimum met, nothing found and both compatibility flags true
                        // gives "up to date"; if the minimum is not met, the notice is always not
                        // supported, whatever the other flags are.
                        if (minFwSatisfied && updateInfo.bleCompatible && updateInfo.hwCompatible) {
                            context = fragment.getContext();
                            title = fragment.getString(R.string.notice_title);
                            message = fragment.getString(R.string.fw_up_to_date_message);
                        } else {
                            context = fragment.getContext();
                            title = fragment.getString(R.string.notice_title);
                            message = fragment.getString(R.string.fw_update_not_supported_message);
                        }
                        AlertDialogs.showMessageDialog(context, title, message, fragment.getString(R.string.action_ok), confirmListener);
                    }
                    return;
                }
            case 11:
                {
                    // Keeps only the items that DevicePredicate(0) accepts and collects them into
                    // a new list, so the observed list itself is not passed to the adapter.
                    List list7 = (List) Collection$_EL.stream((List) obj).filter(new DevicePredicate(0)).collect(Collectors.toList());
                    AbstractItemAdapter abstractItemAdapter = (AbstractItemAdapter) this.target;
                    abstractItemAdapter.replaceItems(list7);
                    abstractItemAdapter.notifyDataSetChanged();
                    return;
                }
            case 12:
                {
                    TabbedHistoryFragment fragment = (TabbedHistoryFragment) this.target;
                    // True shows the start menu item and false shows the stop item.
                    if (((Boolean) obj).booleanValue()) {
                        fragment.showStartMenuItem();
                        return;
                    } else {
                        fragment.showStopMenuItem();
                        return;
                    }
                }
            case 13:
                {
                    ReferenceBaroFragment fragment = (ReferenceBaroFragment) this.target;
                    BaroResult baroResult = (BaroResult) obj;
                    // On success the screen pops its back stack. On failure a non-null message is
                    // shown as a short toast (duration 0), and a failure with a null message shows
                    // nothing.
                    if (baroResult.success) {
                        androidx.navigation.c_2.a(fragment.getActivity()).popBackStack();
                        return;
                    } else if (baroResult.message != null) {
                        Toast.makeText(fragment.getContext(), baroResult.message, 0).show();
                        return;
                    } else {
                        return;
                    }
                }
            case 14:
                {
                    PhotoCaptureFragment fragment = (PhotoCaptureFragment) this.target;
                    AccountRecord session = (AccountRecord) ((IdentifiedRecord) obj);
                    // A null record pops the back stack; otherwise the loading view gives way to
                    // the content and details views and the empty view is hidden.
                    if (session == null) {
                        NavHostFragment.findNavController(fragment).popBackStack();
                        return;
                    } else {
                        fragment.binding.loadingView.setVisibility(8);
                        fragment.binding.contentView.setVisibility(0);
                        fragment.binding.detailsView.setVisibility(0);
                        fragment.binding.emptyView.setVisibility(8);
                        fragment.binding.startTimeItem.setBottomText(TimeFormatter.formatDateTime(LocalDateTime.ofEpochSecond(session.getCreatedAt(), 0, ZoneOffset.ofHours(0))));
                        // Both ends of the range are epoch seconds at offset zero: getCreatedAt()
                        // is the start and getRevision() is the end.
                        fragment.binding.durationItem.setBottomText(TimeFormatter.formatRange(LocalDateTime.ofEpochSecond(session.getCreatedAt(), 0, ZoneOffset.ofHours(0)), LocalDateTime.ofEpochSecond(session.getRevision(), 0, ZoneOffset.ofHours(0))));
                        // A balance of exactly 0.0 shows the "none" text instead of a number; for
                        // example 2.5 is passed as a Double to the decimal format string.
                        fragment.binding.quantityItem.setBottomText(session.getBalance() != 0.0d ? String.format(fragment.getString(R.string.decimal_value_format), Double.valueOf(session.getBalance())) : fragment.getString(R.string.value_none));
                        // getProfile() and getLocation() must both be non-null here, or this
                        // throws.
                        fragment.latitude = session.getProfile().getLocation().getLatitude();
                        fragment.longitude = session.getProfile().getLocation().getLongitude();
                        fragment.binding.nameText.setText(session.getProfile().getName());
                        fragment.binding.serialText.setText(session.getDisplayName());
                        return;
                    }
                }
            case 15:
                ((EventEntry) this.target).update(obj);
                return;
            case 16:
                ((AddCalRecordFragment) this.target).binding.menuItemView.setMenuItemText((String) obj);
                return;
            case 17:
                {
                    HumidityCalibrationFragment fragment = (HumidityCalibrationFragment) this.target;
                    LocalDate localDate = (LocalDate) obj;
                    // The date is formatted into the "last calibrated" text before the button is
                    // shown or hidden.
                    fragment.binding.recordDateText.setText(String.format(fragment.getString(R.string.last_calibrated_format), TimeFormatter.formatDate(localDate)));
                    // The button is shown for today or any past date, and hidden for a future one.
                    if (localDate.equals(LocalDate.now()) || localDate.isBefore(LocalDate.now())) {
                        fragment.binding.actionButton.setVisibility(0);
                        return;
                    }
                    fragment.binding.actionButton.setVisibility(8);
                    return;
                }
            // Every kind not handled above takes this branch, not only 18, and the observed list
            // itself is stored without a copy.
            default:
                // The device manuals list (kind 18): the adapter shows the new entries.
                ((MultiTypeAdapter) this.target).items = (List) obj;
                ((MultiTypeAdapter) this.target).notifyDataSetChanged();
                return;
        }
    }
}
