/*
 * Wraps the manage alerts screen's single navigation argument, a nullable deviceAddress stored in
 * a map under that key. fromBundle reads it from a Bundle. Equality and hashing use only that
 * address.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class ManageAlertsFragmentArgs {
    public final HashMap arguments;

    public ManageAlertsFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static ManageAlertsFragmentArgs fromBundle(Bundle bundle) {
        String string;
        ManageAlertsFragmentArgs manageAlertsFragmentArgs = new ManageAlertsFragmentArgs();
        // The key is stored even when the bundle check fails, with null, so getDeviceAddress
        // yields null for a missing argument instead of failing.
        if (com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", ManageAlertsFragmentArgs.class)) {
            string = bundle.getString("deviceAddress");
        } else {
            string = null;
        }
        manageAlertsFragmentArgs.arguments.put("deviceAddress", string);
        return manageAlertsFragmentArgs;
    }

    public String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    @Override
    public int hashCode() {
        // Returns 31 plus the address hash; a null address gives exactly 31.
        return 31 + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ManageAlertsFragmentArgs{deviceAddress=" + getDeviceAddress() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean result = false;
        if (obj == null || ManageAlertsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        ManageAlertsFragmentArgs manageAlertsFragmentArgs = (ManageAlertsFragmentArgs) obj;
        // A differing key presence makes the two unequal even when both addresses read as null;
        // fromBundle always stores the key, so only no-arg instances lack it.
        if (this.arguments.containsKey("deviceAddress") != manageAlertsFragmentArgs.arguments.containsKey("deviceAddress")) {
            return false;
        }
        if (getDeviceAddress() != null) {
            if (getDeviceAddress().equals(manageAlertsFragmentArgs.getDeviceAddress())) {
                result = true;
            }
            return result;
        }
        if (manageAlertsFragmentArgs.getDeviceAddress() == null) {
            result = true;
        }
        return result;
    }
}
