/*
 * Handles taps on alert rows bound by AlertViewHolder4 by navigating from the dashboard fragment.
 * On each click it takes the owner adapter's clickListener, casts it to
 * MultiDeviceDashboardFragment, and reads the device address from that fragment's view model along
 * with its NavController. Mode 0, and mode 1 when the level is FLAG_ZONE, put deviceAddress and
 * alertId in a bundle and navigate to navigate_to_dashboard. Mode 1 at any other level goes
 * through LiveToEditAlertAction instead. The holder, alert and mode are fixed at construction, and
 * AlertViewHolder4 creates a new instance on each bind.
 */
package alerts;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import app.alerts2.MultiDeviceDashboardFragment;
import app.camera.CameraSupport;
import app.navigation.LiveToEditAlertAction;
import androidx.navigation.NavController;
import com.dalbelix.kdex.R;
import model2.AlertItem;
import model2.ScoredBaseItem;

/**
 * Mode 0 comes from the action button of FLAG_ZONE rows and always opens the alert guide. Mode 1
 * comes from the message view and branches on the alert level.
 */
public final class AlertClickListener4 implements View.OnClickListener {
    /**
     * Route to the owning adapter, whose clickListener supplies the fragment used for navigation.
     */
    public final AlertViewHolder4 holder;
    /**
     * Typed as ScoredBaseItem even though the constructor takes an AlertItem; only id, area and
     * alertLevel are read from it.
     */
    public final ScoredBaseItem alert;

    /**
     * Only 0 has its own branch; every other value, including 1, runs the default branch.
     */
    public final int mode;

    public AlertClickListener4(AlertViewHolder4 holder, AlertItem alert, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.alert = alert;
    }

    @Override
    public final void onClick(View view) {
        ScoredBaseItem item = alert;
        AlertViewHolder4 viewHolder = holder;
        switch (mode) {
            case 0: {
                ItemCallbacks clickListener = viewHolder.owner.clickListener;
                int alertId = item.id;
                String alertKey = item.area;
                AlertType alertType = AlertType.ALERT_NONE;
                // Precondition: the adapter's clickListener must be a
                // MultiDeviceDashboardFragment, or this cast throws ClassCastException and nothing
                // is navigated.
                MultiDeviceDashboardFragment fragment = (MultiDeviceDashboardFragment) clickListener;
                String deviceAddress = fragment.viewModel.device.address;
                NavController navController = fragment.navController;
                HashMap localHashMap = new HashMap();
                // A null address or a null area throws IllegalArgumentException before any
                // navigation, so a half-built bundle is never used.
                if (deviceAddress == null) {
                    throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                } else {
                    localHashMap.put("deviceAddress", deviceAddress);
                    if (alertKey == null) {
                        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                    } else {
                        // The string key (area) is passed under "alertId"; the numeric id is not
                        // sent.
                        Bundle bundle = CameraSupport.putAndCreateBundle(localHashMap, "alertId", alertKey, navController);
                        // Each argument present in the map is copied into the bundle as a string;
                        // deviceAddress was stored just above, so that copy always happens here.
                        if (localHashMap.containsKey("deviceAddress")) {
                            String str = (String)localHashMap.get("deviceAddress");
                            bundle.putString("deviceAddress", str);
                        }

                        if (localHashMap.containsKey("alertId")) {
                            String str = (String)localHashMap.get("alertId");
                            bundle.putString("alertId", str);
                        }

                        // Navigates with no NavOptions. The return is needed: without it, control
                        // would fall through into the default case and navigate a second time.
                        navController.navigate(R.id.navigate_to_dashboard, bundle, null);
                        return;
                    }
                }
            }

            default: {
                ItemCallbacks clickListener = viewHolder.owner.clickListener;
                int alertId = item.id;
                String alertKey = item.area;
                AlertType alertLevel = item.alertLevel;
                // Same cast precondition as mode 0; this branch also reads alertLevel to choose
                // the route.
                MultiDeviceDashboardFragment fragment = (MultiDeviceDashboardFragment) clickListener;
                String deviceAddress = fragment.viewModel.device.address;
                // FLAG_ZONE alerts open the alert guide exactly as mode 0 does. Every other level
                // opens the edit screen with the address, key and numeric id.
                if (alertLevel == AlertType.FLAG_ZONE) {
                    NavController navController = fragment.navController;
                    HashMap argumentMap = new HashMap();
                    if (deviceAddress == null) {
                        throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                    }

                    argumentMap.put("deviceAddress", deviceAddress);
                    if (alertKey == null) {
                        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                    } else {
                        // Builds the same arguments as mode 0: the address under deviceAddress and
                        // the area string under alertId.
                        Bundle bundle = CameraSupport.putAndCreateBundle(argumentMap, "alertId", alertKey, navController);
                        if (argumentMap.containsKey("deviceAddress")) {
                            String str = (String)argumentMap.get("deviceAddress");
                            bundle.putString("deviceAddress", str);
                        }

                        if (argumentMap.containsKey("alertId")) {
                            String str = (String)argumentMap.get("alertId");
                            bundle.putString("alertId", str);
                        }

                        navController.navigate(R.id.navigate_to_dashboard, bundle, null);
                        return;
                    }
                } else {
                    NavController navController = fragment.navController;
                    // Unlike the dashboard route, the edit action also receives the numeric id,
                    // and it supplies both the destination id and the argument bundle.
                    LiveToEditAlertAction directions = new LiveToEditAlertAction(deviceAddress, alertKey, alertId);
                    navController.navigate(directions.getCode(), directions.getBundle());
                }
            }
        }
    }
}
