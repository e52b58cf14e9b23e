/*
 * Holds the deviceAddress navigation argument for a device info screen in a map built from a
 * Bundle. fromBundle stores the key in every case, with null when the bundle does not supply it.
 * equals and hashCode compare key presence and the address string, and toString prints the
 * address.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class DeviceInfoFragmentArgs {
    public final HashMap args = new HashMap();

    public static DeviceInfoFragmentArgs fromBundle(Bundle bundle) {
        DeviceInfoFragmentArgs deviceInfoFragmentArgs = new DeviceInfoFragmentArgs();
        boolean zHasKey = com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", DeviceInfoFragmentArgs.class);
        HashMap map = deviceInfoFragmentArgs.args;
        if (zHasKey) {
            map.put("deviceAddress", bundle.getString("deviceAddress"));
        } else {
            map.put("deviceAddress", null);
        }
        return deviceInfoFragmentArgs;
    }

    public final String getDeviceAddress() {
        return (String) this.args.get("deviceAddress");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Exact class match, so an instance of a subclass never equals this one.
        if (obj == null || DeviceInfoFragmentArgs.class != obj.getClass()) {
            return false;
        }
        DeviceInfoFragmentArgs deviceInfoFragmentArgs = (DeviceInfoFragmentArgs) obj;
        HashMap map = this.args;
        boolean zContainsKey = map.containsKey("deviceAddress");
        HashMap map2 = deviceInfoFragmentArgs.args;
        if (zContainsKey != map2.containsKey("deviceAddress")) {
            return false;
        }
        // Null-safe comparison: two null addresses are equal, while a null and a non-null address
        // are not.
        if (getDeviceAddress() != null ? !getDeviceAddress().equals(deviceInfoFragmentArgs.getDeviceAddress()) : deviceInfoFragmentArgs.getDeviceAddress() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String deviceAddress;
        HashMap map = this.args;
        if (map.get("deviceAddress") == null) {
            deviceAddress = null;
        } else {
            deviceAddress = getDeviceAddress();
        }
        // 31 plus the address hash, or exactly 31 for a null address, so instances that are equal
        // hash alike.
        return 31 + (deviceAddress != null ? deviceAddress.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DeviceInfoFragmentArgs{deviceAddress=" + getDeviceAddress() + "}";
    }
}
