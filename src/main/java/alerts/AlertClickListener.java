/*
 * Handles a tap on an alert row by navigating from the dashboard to one of two screens. The action
 * code given at construction picks the path: 0 always opens the alert guide, while any other code
 * opens the guide only for flag-zone alerts and the edit screen otherwise. Both paths read the
 * device address from the dashboard fragment's view model and use the alert's area string as the
 * alert id. The adapter's listener must be a DashboardFragment, since the click handler casts it
 * to reach the view model and nav controller.
 */
package alerts;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import app.camera.CameraSupport;
import model2.ScoredBaseItem;
import app.navigation.DashboardFragment;
import app.navigation.LiveToEditAlertAction;
import androidx.navigation.NavController;
import com.dalbelix.kdex.R;

public final class AlertClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Zero ignores the alert level, and every other value defers to
     * it.
     */
    public final int action;
    public final ScoredBaseItem alert;
    public final AlertViewHolder viewHolder;

    public AlertClickListener(AlertViewHolder viewHolder, ScoredBaseItem alert, int action) {
        this.action = action;
        this.viewHolder = viewHolder;
        this.alert = alert;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        ScoredBaseItem alert = this.alert;
        AlertViewHolder viewHolder = this.viewHolder;
        switch (this.action) {
            case 0:
                {
                    // The cast below throws ClassCastException if the adapter's listener is any
                    // other DashboardListener implementation.
                    DashboardListener listener = viewHolder.adapter.listener;
                    int code = alert.id;
                    // The alert's area string, not its numeric id, is what the guide screen
                    // receives as the alert id.
                    String alertId = alert.area;
                    AlertType alertType = AlertType.ALERT_NONE;
                    DashboardFragment fragment = (DashboardFragment) listener;
                    String deviceAddress = fragment.viewModel.device.address;
                    NavController router = fragment.navController;
                    HashMap map = new HashMap<>();
                    // Both arguments must be non-null. A missing device address or area aborts the
                    // click with IllegalArgumentException before any navigation happens.
                    if (deviceAddress == null) {
                        throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                    }
                    map.put("deviceAddress", deviceAddress);
                    if (alertId == null) {
                        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                    }
                    // The helper is given the map, the alert id key and value, and the router, and
                    // returns the bundle. The checks that follow copy each key the map holds into
                    // that bundle as a string.
                    Bundle bundle = CameraSupport.putAndCreateBundle(map, "alertId", alertId, router);
                    if (map.containsKey("deviceAddress")) {
                        bundle.putString("deviceAddress", (String) map.get("deviceAddress"));
                    }
                    if (map.containsKey("alertId")) {
                        bundle.putString("alertId", (String) map.get("alertId"));
                    }
                    // Null navigation options leave the action's own defaults in effect.
                    router.navigate(R.id.action_to_alert_guide, bundle, null);
                    return;
                }
            default:
                {
                    DashboardListener listener = viewHolder.adapter.listener;
                    int code = alert.id;
                    String alertId = alert.area;
                    // Only this branch reads the alert's level, which decides the destination
                    // below.
                    AlertType alertType = alert.alertLevel;
                    DashboardFragment fragment = (DashboardFragment) listener;
                    String deviceAddress = fragment.viewModel.device.address;
                    // Flag-zone alerts open the same screen as action 0; others go to the edit screen
                    if (alertType == AlertType.FLAG_ZONE) {
                        NavController router = fragment.navController;
                        HashMap map = new HashMap<>();
                        if (deviceAddress == null) {
                            throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                        }
                        map.put("deviceAddress", deviceAddress);
                        if (alertId == null) {
                            throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                        }
                        Bundle bundle = CameraSupport.putAndCreateBundle(map, "alertId", alertId, router);
                        if (map.containsKey("deviceAddress")) {
                            bundle.putString("deviceAddress", (String) map.get("deviceAddress"));
                        }
                        if (map.containsKey("alertId")) {
                            bundle.putString("alertId", (String) map.get("alertId"));
                        }
                        router.navigate(R.id.action_to_alert_guide, bundle, null);
                    } else {
                        // The edit screen also receives the numeric alert id. Address and area go
                        // straight into the action here, without the non-null checks of the guide
                        // path.
                        LiveToEditAlertAction action = new LiveToEditAlertAction(deviceAddress, alertId, code);
                        // The action object supplies both the destination id and its argument
                        // bundle.
                        fragment.navController.navigate(action.getCode(), action.getBundle());
                    }
                    return;
                }
        }
    }
}
