/*
 * Describes navigation from the alert list to the edit-alert screen. It holds a required device
 * address, a required alert id and an integer fnCode, all in a map. getBundle writes them as two
 * strings and an int for the action id given by getCode. equals, hashCode and toString read the
 * values back through the getters.
 */
package app.navigation;

import android.os.Bundle;

import com.dalbelix.kdex.R;

import java.util.HashMap;

import app.state2.BundleProvider;

public final class ManageAlertsToEditAlertAction implements BundleProvider {
    public final HashMap arguments;

    /**
     * A null address or id throws IllegalArgumentException before any later key is stored; fnCode
     * has no range check.
     */
    public ManageAlertsToEditAlertAction(String deviceAddress, String alertId, int fnCode) {
        this.arguments = new HashMap();
        if (deviceAddress == null) {
            throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("deviceAddress", deviceAddress);
        if (alertId == null) {
            throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("alertId", alertId);
        this.arguments.put("fnCode", Integer.valueOf(fnCode));
    }

    /**
     * Each key is written only if present, which holds for every constructor-built instance.
     */
    @Override // app.state2.BundleProvider
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("deviceAddress")) {
            bundle.putString("deviceAddress", (String) this.arguments.get("deviceAddress"));
        }
        if (this.arguments.containsKey("alertId")) {
            bundle.putString("alertId", (String) this.arguments.get("alertId"));
        }
        if (this.arguments.containsKey("fnCode")) {
            bundle.putInt("fnCode", ((Integer) this.arguments.get("fnCode")).intValue());
        }
        return bundle;
    }

    @Override // app.state2.BundleProvider
    public int getCode() {
        return R.id.action_manage_alerts_to_edit_alert;
    }

    public String getAlertId() {
        return (String) this.arguments.get("alertId");
    }

    public String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    public int getFnCode() {
        return ((Integer) this.arguments.get("fnCode")).intValue();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean result = false;
        if (obj == null || ManageAlertsToEditAlertAction.class != obj.getClass()) {
            return false;
        }
        ManageAlertsToEditAlertAction manageAlertsToEditAlertAction = (ManageAlertsToEditAlertAction) obj;
        if (this.arguments.containsKey("deviceAddress") != manageAlertsToEditAlertAction.arguments.containsKey("deviceAddress")) {
            return false;
        }
        // Same null-safe comparison as for alertId below, written as one condition: null equals
        // only null, otherwise equals() decides.
        if (getDeviceAddress() == null ? manageAlertsToEditAlertAction.getDeviceAddress() != null : !getDeviceAddress().equals(manageAlertsToEditAlertAction.getDeviceAddress())) {
            return false;
        }
        if (this.arguments.containsKey("alertId") != manageAlertsToEditAlertAction.arguments.containsKey("alertId")) {
            return false;
        }
        if (getAlertId() != null) {
            if (!getAlertId().equals(manageAlertsToEditAlertAction.getAlertId())) {
                return false;
            }
        } else if (manageAlertsToEditAlertAction.getAlertId() != null) {
            return false;
        }
        // fnCode's presence is checked before its value, which is compared last.
        if (this.arguments.containsKey("fnCode") != manageAlertsToEditAlertAction.arguments.containsKey("fnCode")) {
            return false;
        }
        if (getFnCode() == manageAlertsToEditAlertAction.getFnCode()) {
            result = true;
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Computes ((31*(a+31)+i)*31+f)*31 plus the action id, where a and i are the address and
        // id hashes and f is fnCode. For a=1, i=2, f=3: 31*32=992, +2=994, *31=30814, +3=30817,
        // *31=955327, then plus the id. Int overflow wraps.
        return getCode() + ((getFnCode() + (((((getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0) + 31) * 31) + (getAlertId() != null ? getAlertId().hashCode() : 0)) * 31)) * 31);
    }

    @Override
    public String toString() {
        // getCode puts the numeric action id into the text, not its resource name.
        return "ManageAlertsToEditAlert(actionId=" + getCode() + "){deviceAddress=" + getDeviceAddress() + ", alertId=" + getAlertId() + ", fnCode=" + getFnCode() + "}";
    }
}
