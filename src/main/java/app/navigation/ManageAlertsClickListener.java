/*
 * Handles two clicks on the manage alerts screen, chosen by the action code. Code 0 opens the
 * add-alert screen for the current device, but only while it is connected. Any other code clears
 * the alert list's selection, or pops the back stack when nothing is selected.
 */
package app.navigation;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.ManageAlertsFragment;

import java.util.HashMap;

import app.alerts2.ZoneAlertAdapter;
import app.camera.CameraSupport;
import androidx.navigation.NavController;

public final class ManageAlertsClickListener implements View.OnClickListener {
    public final int action;
    public final ManageAlertsFragment fragment;

    public ManageAlertsClickListener(ManageAlertsFragment manageAlertsFragment, int action) {
        this.action = action;
        this.fragment = manageAlertsFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        ManageAlertsFragment manageAlertsFragment;
        switch (this.action) {
            case 0:
                manageAlertsFragment = this.fragment;
                // Without a connection only a short toast (duration 0, LENGTH_SHORT) appears and
                // no navigation happens.
                if (!manageAlertsFragment.device.connected) {
                    Toast.makeText(manageAlertsFragment.getActivity(), manageAlertsFragment.getString(R.string.manage_alerts_no_session), 0).show();
                    return;
                }
                NavController navController = manageAlertsFragment.navController;
                HashMap hashMap = new HashMap();
                Bundle bundle = CameraSupport.putAndCreateBundle(hashMap, "deviceAddress", manageAlertsFragment.device.address, navController);
                // The address is copied from the map into the bundle, with an explicit null when
                // the key is absent, so the destination always finds the key.
                if (hashMap.containsKey("deviceAddress")) {
                    bundle.putString("deviceAddress", (String) hashMap.get("deviceAddress"));
                } else {
                    bundle.putString("deviceAddress", null);
                }
                // No NavOptions are given, so the action's defaults apply.
                navController.navigate(R.id.action_manage_alerts_to_add_alert, bundle, null);
                return;
            default:
                manageAlertsFragment = this.fragment;
                ZoneAlertAdapter zoneAlertAdapter = manageAlertsFragment.adapter;
                int selected = zoneAlertAdapter.selectedPosition;
                // A negative position means nothing is selected; the old position is kept so that
                // row is redrawn after the selection is cleared.
                if (selected >= 0) {
                    zoneAlertAdapter.selectedPosition = -1;
                    zoneAlertAdapter.notifyItemChanged(selected);
                    return;
                } else {
                    // With no selection, the click acts as back navigation.
                    androidx.navigation.c_2.a(manageAlertsFragment.getActivity()).popBackStack();
                    return;
                }
        }
    }
}
