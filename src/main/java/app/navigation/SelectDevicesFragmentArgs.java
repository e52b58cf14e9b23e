/*
 * Reads the required deviceIds string array from a navigation Bundle into a HashMap. fromBundle
 * throws IllegalArgumentException when the check on the key fails or the stored array is null. The
 * equality, hash and string methods read the array back through getDeviceIds.
 */
package app.navigation;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;

public final class SelectDevicesFragmentArgs {
    public final HashMap arguments = new HashMap();

    public static SelectDevicesFragmentArgs fromBundle(Bundle bundle) {
        SelectDevicesFragmentArgs selectDevicesFragmentArgs = new SelectDevicesFragmentArgs();
        // If this check on the deviceIds key fails, the argument counts as missing and an
        // exception is thrown.
        if (!com.google.android.libraries.places.internal.b_2.v(bundle, "deviceIds", SelectDevicesFragmentArgs.class)) {
            throw new IllegalArgumentException("Required argument \"deviceIds\" is missing and does not have an android:defaultValue");
        }
        // Bundle.getStringArray also returns null when the key holds a value of some other type,
        // so that case reaches the null-value exception too.
        String[] stringArray = bundle.getStringArray("deviceIds");
        if (stringArray != null) {
            selectDevicesFragmentArgs.arguments.put("deviceIds", stringArray);
            return selectDevicesFragmentArgs;
        }
        throw new IllegalArgumentException("Argument \"deviceIds\" is marked as non-null but was passed a null value.");
    }

    public final String[] getDeviceIds() {
        return (String[]) this.arguments.get("deviceIds");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SelectDevicesFragmentArgs selectDevicesFragmentArgs = (SelectDevicesFragmentArgs) obj;
        if (this.arguments.containsKey("deviceIds") != selectDevicesFragmentArgs.arguments.containsKey("deviceIds")) {
            return false;
        }
        // Arrays are compared with their own equals method, which is reference identity, not
        // element by element.
        if (getDeviceIds() != null ? getDeviceIds().equals(selectDevicesFragmentArgs.getDeviceIds()) : selectDevicesFragmentArgs.getDeviceIds() == null) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode gives 0 for null and 1 for an empty array, so those cases hash to 31 and
        // 32.
        return Arrays.hashCode(getDeviceIds()) + 31;
    }

    @Override
    public final String toString() {
        // The array is concatenated directly, so the string shows its type and identity hash, not
        // the device ids.
        return "SelectDevicesFragmentArgs{deviceIds=" + getDeviceIds() + "}";
    }
}
