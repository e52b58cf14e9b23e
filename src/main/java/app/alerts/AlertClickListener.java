/*
 * Handles a click on an alert row by opening the alert editor from the monitoring screen. It gets
 * the listener from the holder's adapter, casts it to MonitoringModeFragment and uses that
 * fragment's NavController. Items with id 27 are navigated by resource id with a Bundle built by
 * hand. Every other id navigates with a MonitorToEditAlertAction that also carries the id as the
 * alert type. Both switch branches run the same steps, so kind does not change the outcome.
 */
package app.alerts;

import alerts.MonitorCallbacks;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import app.camera.CameraSupport;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.realtime.monitor.MonitoringModeFragment;

import java.util.HashMap;

public final class AlertClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertItem2 item;
    public final AlertViewHolder2 host;

    public AlertClickListener(AlertViewHolder2 alertViewHolder2, AlertItem2 alertItem2, int i) {
        this.kind = i;
        this.host = alertViewHolder2;
        this.item = alertItem2;
    }

    @Override
    public final void onClick(View view) {
        // Case 0 and default are line-for-line the same, so every value of kind leads to the same
        // navigation.
        switch (this.kind) {
            case 0: {
                MonitorCallbacks alertItemListener = this.host.adapter.itemListener;
                AlertItem2 alertItem2 = this.item;
                String deviceAddress = alertItem2.deviceAddress;
                String alertId = alertItem2.alertId;
                // The cast throws ClassCastException if the adapter's listener is any other
                // MonitorCallbacks implementation.
                MonitoringModeFragment monitoringModeFragment = (MonitoringModeFragment) alertItemListener;
                int alertType = alertItem2.id;
                // Only id 27 takes the hand-built Bundle path; any other value, for example 3,
                // falls through to the action object below.
                if (alertType == 27) {
                    NavController navController = monitoringModeFragment.navController;
                    HashMap hashMap = new HashMap();
                    // The null checks throw before any navigation starts, so an id-27 item without
                    // a device address or alert id never opens the editor.
                    if (deviceAddress == null) {
                        throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                    }
                    hashMap.put("deviceAddress", deviceAddress);
                    if (alertId == null) {
                        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                    }
                    Bundle bundle = CameraSupport.putAndCreateBundle(hashMap, "alertId", alertId, navController);
                    // Only keys present in the map are written into the returned bundle, each as a
                    // String.
                    if (hashMap.containsKey("deviceAddress")) {
                        bundle.putString("deviceAddress", (String) hashMap.get("deviceAddress"));
                    }
                    if (hashMap.containsKey("alertId")) {
                        bundle.putString("alertId", (String) hashMap.get("alertId"));
                    }
                    // No NavOptions are passed, so the destination opens with the action's default
                    // options.
                    navController.navigate(R.id.action_monitor_to_editAlert, bundle, null);
                    return;
                }
                // Unlike the id-27 path, this passes the alert type along, and the null checks
                // above do not run here.
                monitoringModeFragment.navController.navigate(new MonitorToEditAlertAction(deviceAddress, alertId, alertType));
                return;
            }
            default: {
                // Same steps as case 0.
                MonitorCallbacks alertItemListener = this.host.adapter.itemListener;
                AlertItem2 alertItem2 = this.item;
                String deviceAddress = alertItem2.deviceAddress;
                String alertId = alertItem2.alertId;
                MonitoringModeFragment monitoringModeFragment = (MonitoringModeFragment) alertItemListener;
                int alertType = alertItem2.id;
                if (alertType == 27) {
                    NavController navController = monitoringModeFragment.navController;
                    HashMap hashMap = new HashMap();
                    if (deviceAddress == null) {
                        throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                    }
                    hashMap.put("deviceAddress", deviceAddress);
                    if (alertId == null) {
                        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                    }
                    Bundle bundle = CameraSupport.putAndCreateBundle(hashMap, "alertId", alertId, navController);
                    if (hashMap.containsKey("deviceAddress")) {
                        bundle.putString("deviceAddress", (String) hashMap.get("deviceAddress"));
                    }
                    if (hashMap.containsKey("alertId")) {
                        bundle.putString("alertId", (String) hashMap.get("alertId"));
                    }
                    navController.navigate(R.id.action_monitor_to_editAlert, bundle, null);
                    return;
                }
                monitoringModeFragment.navController.navigate(new MonitorToEditAlertAction(deviceAddress, alertId, alertType));
                return;
            }
        }
    }
}
