/*
 * Holds the device settings screen's navigation argument, a nullable deviceAddress string kept in
 * a map under that key. fromBundle builds an instance from a Bundle. equals and hashCode depend
 * only on that address, so two instances with the same address compare equal.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class DeviceSettingsFragmentArgs {
    public final HashMap arguments;

    public DeviceSettingsFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static DeviceSettingsFragmentArgs fromBundle(Bundle bundle) {
        String string;
        DeviceSettingsFragmentArgs deviceSettingsFragmentArgs = new DeviceSettingsFragmentArgs();
        // The key is put even when the bundle check fails, with a null value, so getDeviceAddress
        // returns null rather than failing for a missing argument.
        if (com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", DeviceSettingsFragmentArgs.class)) {
            string = bundle.getString("deviceAddress");
        } else {
            string = null;
        }
        deviceSettingsFragmentArgs.arguments.put("deviceAddress", string);
        return deviceSettingsFragmentArgs;
    }

    public String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    @Override
    public int hashCode() {
        // Yields 31 plus the address hash, or exactly 31 when the address is null.
        return 31 + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DeviceSettingsFragmentArgs{deviceAddress=" + getDeviceAddress() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean result = false;
        if (obj == null || DeviceSettingsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        DeviceSettingsFragmentArgs deviceSettingsFragmentArgs = (DeviceSettingsFragmentArgs) obj;
        // Key presence is compared before the value, so an instance without the key differs from
        // one holding a null address; fromBundle always puts the key, so only no-arg instances can
        // lack it.
        if (this.arguments.containsKey("deviceAddress") != deviceSettingsFragmentArgs.arguments.containsKey("deviceAddress")) {
            return false;
        }
        if (getDeviceAddress() != null) {
            if (getDeviceAddress().equals(deviceSettingsFragmentArgs.getDeviceAddress())) {
                result = true;
            }
            return result;
        }
        if (deviceSettingsFragmentArgs.getDeviceAddress() == null) {
            result = true;
        }
        return result;
    }
}
