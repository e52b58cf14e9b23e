/*
 * Handles taps on an alert row of the manage-alerts list, choosing one of two behaviours by the
 * action code given at construction. Action 0 deletes the tapped alert. It filters the device's
 * stored alerts, hands the result and the alert's id to repository.realm, signals the device's
 * alert events, then reloads the fragment's alerts into its adapter and animates the row out. Any
 * other action opens the edit screen for the tapped alert with the device address, the alert's
 * headline as its id, and its expiry hour.
 */
package alerts;

import android.view.View;

import com.dalbelix.kdex.fragment.ManageAlertsFragment;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import app.alerts2.ZoneAlertAdapter;
import app.data.realm.DeviceRepository;
import app.devicelist.DeviceFilter;
import app.model.realm.DeviceRecord;
import app.navigation.ManageAlertsToEditAlertAction;
import app.viewmodel.ScopedViewModel;
import device.DeviceConnection;
import model2.ExtendedItem;

public final class AlertClickListener3 implements View.OnClickListener {

    public final AlertViewHolder3 owner;
    public final int action;

    public AlertClickListener3(AlertViewHolder3 owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                AlertViewHolder3 holder = owner;
                ZoneAlertAdapter adapter = holder.adapter;
                ManageAlertsFragment callback = (ManageAlertsFragment) adapter.fragment;
                // The position is read at tap time, so it reflects moves since the row was bound.
                ExtendedItem item = (ExtendedItem) adapter.items.get(holder.getAbsoluteAdapterPosition());
                // Kept for notifyItemRemoved, which runs only after the adapter's list has been
                // replaced with freshly loaded data.
                int position = holder.getAbsoluteAdapterPosition();
                ManageAlertsFragment fragment = (ManageAlertsFragment) callback;
                timber.log.Timber.d("onDeleteClicked: Delete this alert!", new Object[0]);
                ScopedViewModel viewModel = fragment.viewModel;
                // The headline serves as the alert's id, both for the filter and for the second
                // operation handed to the realm.
                String alertId = item.headline;
                DeviceConnection device = viewModel.device;
                String address = device.address;
                DeviceRepository repository = viewModel.repository.repository;
                DeviceRecord record = repository.findDevice(address);
                // If the device record or its stored alert list is absent, nothing is written, but
                // the event signal and the list refresh below still run.
                if (record != null) {
                    AbstractList storedAlerts = repository.getDeviceItems(address);
                    if (storedAlerts != null) {
                        // keep every stored alert except the deleted one
                        List remaining = (List) Collection$_EL.stream(storedAlerts)
                                .filter(new DeviceFilter(alertId, 4))
                                .collect(Collectors.toList());
                        repository.realm.S(new com.google.android.gms.internal.measurement.x_2(9, record, remaining));
                        repository.realm.S(new R7.x_2(alertId, 1));
                    }
                }
                device.alertEvents.notifyChanged();
                ArrayList alerts = fragment.getAlerts();
                ZoneAlertAdapter alertAdapter = fragment.adapter;
                // Clears the long-press selection, because every row after the removed one moves
                // down by one position.
                alertAdapter.selectedPosition = -1;
                alertAdapter.items.clear();
                alertAdapter.items = alerts;
                // A single-row removal notice lets RecyclerView animate. It matches the data only
                // when the reloaded list is the old one minus exactly this row.
                fragment.adapter.notifyItemRemoved(position);
                // With no alerts left, the list and its header (the binding's empty text, which the
                // fragment also hides when it opens without alerts) are hidden entirely.
                if (alerts.isEmpty()) {
                    androidx.transition.TransitionManager.beginDelayedTransition(fragment.getBinding().root, null);
                    fragment.getBinding().alertslist.setVisibility(View.GONE);
                    fragment.getBinding().empty.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                AlertViewHolder3 holder = owner;
                ZoneAlertAdapter adapt = holder.adapter;
                ManageAlertsFragment passed = (ManageAlertsFragment) adapt.fragment;
                // With no fragment attached, the tap does nothing.
                if (passed != null) {
                    Object obj = adapt.items.get(holder.getBindingAdapterPosition());
                    ManageAlertsFragment fragment = (ManageAlertsFragment) passed;
                    ExtendedItem extended = (ExtendedItem) obj;
                    androidx.navigation.NavController navController = fragment.navController;
                    String address = fragment.device.address;
                    String item_id = extended.headline;
                    ManageAlertsToEditAlertAction directions = new ManageAlertsToEditAlertAction(address, item_id, extended.expiresHour);
                    // Navigates by the action's destination code, with its argument bundle.
                    navController.navigate(directions.getCode(), directions.getBundle());
                }
                break;
            }
        }
    }
}
