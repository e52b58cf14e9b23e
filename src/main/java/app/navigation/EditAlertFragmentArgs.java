/*
 * Holds the edit-alert screen's three navigation arguments in a map keyed by argument name:
 * fromBundle fills it and typed getters read it back. fromBundle throws IllegalArgumentException
 * when deviceAddress, alertId or fnCode is absent, or when either string is null, so any instance
 * it returns has all three keys. equals, hashCode and toString all read through the getters, so
 * two instances compare by the values held in their maps.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class EditAlertFragmentArgs {
    /**
     * Keys are the argument names. fnCode is stored boxed as an Integer, and the getters cast on
     * read, so a value of another type put here fails only when it is read.
     */
    public final HashMap values = new HashMap<>();

    public static EditAlertFragmentArgs fromBundle(Bundle bundle) {
        EditAlertFragmentArgs args = new EditAlertFragmentArgs();
        // deviceAddress's presence is checked through a helper that is also passed this class;
        // alertId and fnCode are checked with containsKey.
        if (!com.google.android.libraries.places.internal.b_2.v(bundle, "deviceAddress", EditAlertFragmentArgs.class)) {
            throw new IllegalArgumentException("Required argument \"deviceAddress\" is missing and does not have an android:defaultValue");
        }
        String deviceAddress = bundle.getString("deviceAddress");
        if (deviceAddress == null) {
            throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
        }
        HashMap values = args.values;
        values.put("deviceAddress", deviceAddress);
        if (!bundle.containsKey("alertId")) {
            throw new IllegalArgumentException("Required argument \"alertId\" is missing and does not have an android:defaultValue");
        }
        String alertId = bundle.getString("alertId");
        if (alertId == null) {
            throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
        }
        values.put("alertId", alertId);
        if (!bundle.containsKey("fnCode")) {
            throw new IllegalArgumentException("Required argument \"fnCode\" is missing and does not have an android:defaultValue");
        }
        // fnCode is only checked for presence: if the stored value is not an int, Bundle.getInt
        // returns 0 instead of throwing.
        values.put("fnCode", bundle.getInt("fnCode"));
        return args;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class otherClass = object.getClass();
            if (EditAlertFragmentArgs.class == otherClass) {
                EditAlertFragmentArgs other = (EditAlertFragmentArgs) object;
                HashMap values = this.values;
                boolean hasDeviceAddress = values.containsKey("deviceAddress");
                HashMap otherValues = other.values;
                if (hasDeviceAddress != otherValues.containsKey("deviceAddress")) {
                    return false;
                }
                // Null-safe value comparison: two null addresses are equal, and one null against a
                // non-null address is not.
                if (getDeviceAddress() != null ? !getDeviceAddress().equals(other.getDeviceAddress()) : other.getDeviceAddress() != null) {
                    return false;
                }
                if (values.containsKey("alertId") != otherValues.containsKey("alertId")) {
                    return false;
                }
                if (getAlertId() != null ? !getAlertId().equals(other.getAlertId()) : other.getAlertId() != null) {
                    return false;
                }
                if (values.containsKey("fnCode") != otherValues.containsKey("fnCode")) {
                    return false;
                }
                return getFnCode() == other.getFnCode();
            }
        }
        return false;
    }

    public final String getAlertId() {
        return (String) this.values.get("alertId");
    }

    public final int getFnCode() {
        // Unboxes the stored Integer, so this requires fnCode to be in the map; otherwise it
        // throws NullPointerException.
        return (Integer) this.values.get("fnCode");
    }

    @Override
    public final int hashCode() {
        // Combines the same three values that equals compares, so equal args hash alike. With both
        // strings null and fnCode 2: ((0 + 31) * 31 + 0) * 31 + 2 = 29793.
        int result = (((getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0) + 31) * 31
                + (getAlertId() != null ? getAlertId().hashCode() : 0)) * 31;
        return getFnCode() + result;
    }

    @Override
    public final String toString() {
        return "EditAlertFragmentArgs{deviceAddress=" + getDeviceAddress() + ", alertId=" + getAlertId() + ", fnCode=" + getFnCode() + "}";
    }

    public final String getDeviceAddress() {
        return (String) this.values.get("deviceAddress");
    }
}
