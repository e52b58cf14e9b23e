/*
 * Navigation directions for the action action_liveFragment_to_followAlert, carrying a device
 * address, an alert id and fnCode. The constructor rejects null strings and fills the arguments
 * map. getBundle copies each present key into a Bundle with its typed put, and getCode returns the
 * action id. equals, hashCode and toString read the same map, so two instances built with the same
 * three values are equal.
 */
package app.navigation;

import android.os.Bundle;

import com.dalbelix.kdex.R;

import java.util.HashMap;

import app.state2.BundleProvider;

public final class LiveToEditAlertAction implements BundleProvider {
    public final HashMap arguments = new HashMap();

    public LiveToEditAlertAction(String deviceAddress, String alertId, int fnCode) {
        // Each null check runs just before its put: a null address throws before anything is
        // stored, and a null alertId throws after the address is stored. Either way no object is
        // returned.
        if (deviceAddress == null) {
            throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("deviceAddress", deviceAddress);
        if (alertId == null) {
            throw new IllegalArgumentException("Argument \"alertId\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("alertId", alertId);
        // fnCode is boxed as Integer; getFnCode and getBundle cast it back, so this key must
        // always hold an Integer.
        this.arguments.put("fnCode", Integer.valueOf(fnCode));
    }

    @Override
    public int getCode() {
        return R.id.action_liveFragment_to_followAlert;
    }

    public String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    public String getAlertId() {
        return (String) this.arguments.get("alertId");
    }

    public int getFnCode() {
        return ((Integer) this.arguments.get("fnCode")).intValue();
    }

    @Override
    public Bundle getBundle() {
        Bundle __outBundle = new Bundle();
        // containsKey guards each put. Since the constructor stores all three keys, the Bundle
        // carries all three unless the public map has been changed.
        if (this.arguments.containsKey("deviceAddress")) {
            __outBundle.putString("deviceAddress", (String) this.arguments.get("deviceAddress"));
        }
        if (this.arguments.containsKey("alertId")) {
            __outBundle.putString("alertId", (String) this.arguments.get("alertId"));
        }
        if (this.arguments.containsKey("fnCode")) {
            __outBundle.putInt("fnCode", ((Integer) this.arguments.get("fnCode")).intValue());
        }
        return __outBundle;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        LiveToEditAlertAction that = (LiveToEditAlertAction) object;
        if (this.arguments.containsKey("deviceAddress") != that.arguments.containsKey("deviceAddress")) {
            return false;
        }
        if (getDeviceAddress() != null) {
            if (!getDeviceAddress().equals(that.getDeviceAddress())) {
                return false;
            }
        } else if (that.getDeviceAddress() != null) {
            return false;
        }
        if (this.arguments.containsKey("alertId") != that.arguments.containsKey("alertId")) {
            return false;
        }
        if (getAlertId() != null) {
            if (!getAlertId().equals(that.getAlertId())) {
                return false;
            }
        } else if (that.getAlertId() != null) {
            return false;
        }
        if (this.arguments.containsKey("fnCode") != that.arguments.containsKey("fnCode")) {
            return false;
        }
        // fnCode is compared as an unboxed int, so equal codes match even in distinct Integer
        // objects.
        return getFnCode() == that.getFnCode();
    }

    @Override
    public int hashCode() {
        int result = 31 + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
        // Each value is folded in by multiplying by 31, with the action id last, and int overflow
        // wraps. For example, address hash a, alertId hash b and fnCode 5 give
        // (((31+a)*31+b)*31+5)*31 plus the action id.
        return ((((result * 31) + (getAlertId() != null ? getAlertId().hashCode() : 0)) * 31) + getFnCode()) * 31 + getCode();
    }

    @Override
    public String toString() {
        return "LiveToEditAlertAction(actionId=" + R.id.action_liveFragment_to_followAlert + "){deviceAddress=" + getDeviceAddress() + ", alertId=" + getAlertId() + ", fnCode=" + getFnCode() + "}";
    }
}
