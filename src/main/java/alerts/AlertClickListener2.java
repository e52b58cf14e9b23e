/*
 * Handles taps on an alert row's zone box or alert text by navigating from the
 * RealtimeListFragment held as the adapter's listener2. It reads the device address from that
 * fragment's view model and the item's id and area. Id 27 opens the alert guide with deviceAddress
 * and alertId arguments; any other id navigates through LiveToEditAlertAction. Action 0 and every
 * other action value run the same steps, so the action value never changes the destination.
 */
package alerts;

import android.os.Bundle;
import android.view.View;

import app.camera.CameraSupport;
import app.navigation.DeviceCardListener;
import app.navigation.LiveToEditAlertAction;
import app.navigation.RealtimeListFragment;
import androidx.navigation.NavController;
import com.dalbelix.kdex.R;

import model2.ScoredBaseItem;

import java.util.HashMap;

public final class AlertClickListener2 implements View.OnClickListener {
    /**
     * AlertAdapter passes 0 for the zone box and 1 for the alert text; only 0 has its own case.
     */
    public final int action;

    public final AlertViewHolder2 holder;
    public final ScoredBaseItem item;

    public AlertClickListener2(AlertViewHolder2 alertViewHolder2, ScoredBaseItem scoredBaseItem, int action) {
        this.action = action;

        this.holder = alertViewHolder2;
        this.item = scoredBaseItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                DeviceCardListener listener = this.holder.adapter.listener2;
                ScoredBaseItem scoredBaseItem = this.item;
                int i = scoredBaseItem.id;
                String str = scoredBaseItem.area;
                // The cast throws ClassCastException if listener2 is another DeviceCardListener,
                // and a null listener2 fails on the field read below.
                RealtimeListFragment realtimeListFragment = (RealtimeListFragment) listener;
                String advAddress = realtimeListFragment.viewModel.device.address;
                NavController navController = realtimeListFragment.navController;
                // Id 27 takes the guide route; a null address or a null area throws
                // IllegalArgumentException instead of navigating.
                if (i == 27) {
                    HashMap hashMap = new HashMap();
                    if (advAddress != null) {
                        hashMap.put("deviceAddress", advAddress);
                        if (str != null) {
                            Bundle bundle = CameraSupport.putAndCreateBundle(hashMap, "alertId", str, navController);
                            // The two containsKey checks copy deviceAddress and alertId from the
                            // map into the bundle handed to navigate.
                            if (hashMap.containsKey("deviceAddress")) {
                                bundle.putString("deviceAddress", (String) hashMap.get("deviceAddress"));
                            }
                            if (hashMap.containsKey("alertId")) {
                                bundle.putString("alertId", (String) hashMap.get("alertId"));
                            }
                            navController.navigate(R.id.action_to_alert_guide, bundle, null);
                            return;
                        }
                        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                } else {
                    // Any id other than 27 builds LiveToEditAlertAction from address, area and id
                    // and navigates with its action id and bundle; this route does no null checks
                    // here.
                    LiveToEditAlertAction directions = new LiveToEditAlertAction(advAddress, str, i);
                    navController.navigate(directions.getCode(), directions.getBundle());
                    return;
                }
            default:
                // Same steps as case 0, reached for action 1 and any other value.
                DeviceCardListener listener2 = this.holder.adapter.listener2;
                ScoredBaseItem scoredBaseItem2 = this.item;
                int i2 = scoredBaseItem2.id;
                String str2 = scoredBaseItem2.area;
                RealtimeListFragment realtimeListFragment2 = (RealtimeListFragment) listener2;
                String advAddress2 = realtimeListFragment2.viewModel.device.address;
                NavController navController2 = realtimeListFragment2.navController;
                if (i2 == 27) {
                    HashMap hashMap2 = new HashMap();
                    if (advAddress2 != null) {
                        hashMap2.put("deviceAddress", advAddress2);
                        if (str2 != null) {
                            Bundle bundle2 = CameraSupport.putAndCreateBundle(hashMap2, "alertId", str2, navController2);
                            if (hashMap2.containsKey("deviceAddress")) {
                                bundle2.putString("deviceAddress", (String) hashMap2.get("deviceAddress"));
                            }
                            if (hashMap2.containsKey("alertId")) {
                                bundle2.putString("alertId", (String) hashMap2.get("alertId"));
                            }
                            navController2.navigate(R.id.action_to_alert_guide, bundle2, null);
                            return;
                        }
                        throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
                    }
                    throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
                } else {
                    LiveToEditAlertAction directions2 = new LiveToEditAlertAction(advAddress2, str2, i2);
                    navController2.navigate(directions2.getCode(), directions2.getBundle());
                    return;
                }
        }
    }
}
