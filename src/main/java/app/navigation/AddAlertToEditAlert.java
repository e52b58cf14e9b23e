/*
 * Packages the arguments of the navigation action whose id getCode returns: a device address, an
 * alert id and an int fnCode. The constructor fills a HashMap keyed by the same strings later used
 * as Bundle keys. getBundle copies each key that is present into a new Bundle, and equals,
 * hashCode and toString all read the values back through the getters.
 */
package app.navigation;

import android.os.Bundle;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

import java.util.HashMap;

public final class AddAlertToEditAlert implements BundleProvider {
    /**
     * Raw map behind every getter; values are stored boxed, so each getter casts and, for fnCode,
     * unboxes what the constructor put here.
     */
    public final HashMap arguments = new HashMap();

    /**
     * A null address throws IllegalArgumentException before any entry is stored; alertId always
     * starts as the empty string, never null.
     */
    public AddAlertToEditAlert(String str, int i) {
        if (str != null) {
            this.arguments.put("deviceAddress", str);
            this.arguments.put("alertId", "");
            this.arguments.put("fnCode", Integer.valueOf(i));
            return;
        }
        throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("deviceAddress")) {
            bundle.putString("deviceAddress", (String) this.arguments.get("deviceAddress"));
        }
        if (this.arguments.containsKey("alertId")) {
            bundle.putString("alertId", (String) this.arguments.get("alertId"));
        }
        if (this.arguments.containsKey("fnCode")) {
            // Written as a primitive int, so a reader must fetch it with getInt under the same
            // key.
            bundle.putInt("fnCode", ((Integer) this.arguments.get("fnCode")).intValue());
        }
        return bundle;
    }

    @Override
    public final int getCode() {
        return R.id.action_addAlertToEditAlert;
    }

    public final String getAlertId() {
        return (String) this.arguments.get("alertId");
    }

    public final String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    public final int getFnCode() {
        return ((Integer) this.arguments.get("fnCode")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AddAlertToEditAlert addAlertToEditAlert = (AddAlertToEditAlert) obj;
        if (this.arguments.containsKey("deviceAddress") != addAlertToEditAlert.arguments.containsKey("deviceAddress")) {
            return false;
        }
        // Null-safe comparison: two null addresses count as equal, while one null against a
        // non-null does not.
        if (getDeviceAddress() != null ? !getDeviceAddress().equals(addAlertToEditAlert.getDeviceAddress()) : addAlertToEditAlert.getDeviceAddress() != null) {
            return false;
        }
        if (this.arguments.containsKey("alertId") != addAlertToEditAlert.arguments.containsKey("alertId")) {
            return false;
        }
        if (getAlertId() != null ? !getAlertId().equals(addAlertToEditAlert.getAlertId()) : addAlertToEditAlert.getAlertId() != null) {
            return false;
        }
        if (this.arguments.containsKey("fnCode") != addAlertToEditAlert.arguments.containsKey("fnCode")) {
            return false;
        }
        if (getFnCode() != addAlertToEditAlert.getFnCode()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        int i2 = 0;
        if (getDeviceAddress() != null) {
            i = getDeviceAddress().hashCode();
        } else {
            i = 0;
        }
        // Adding 31 folds in the usual starting value of 1 (1 * 31 + i). With a null address, the
        // empty alertId (hash 0) and fnCode 5 this gives ((961 + 0) * 31 + 5) * 31 = 923676, plus
        // the action id; int overflow wraps silently.
        int i3 = (i + 31) * 31;
        if (getAlertId() != null) {
            i2 = getAlertId().hashCode();
        }
        return ((((i3 + i2) * 31) + getFnCode()) * 31) + getCode();
    }

    @Override
    public final String toString() {
        return "AddAlertToEditAlert(actionId=" + getCode() + "){deviceAddress=" + getDeviceAddress() + ", alertId=" + getAlertId() + ", fnCode=" + getFnCode() + "}";
    }
}
