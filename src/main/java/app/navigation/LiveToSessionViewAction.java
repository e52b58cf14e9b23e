/*
 * Navigation directions for the action action_liveFragment_to_setup, carrying a device address, a
 * start and an end time, and a setupModeEnabled flag that the constructor always sets to true.
 * getBundle copies each stored key into a Bundle with its matching typed put. equals, hashCode and
 * toString read the same map, so the three constructor values and the flag decide equality.
 */
package app.navigation;

import android.os.Bundle;

import com.dalbelix.kdex.R;

import java.util.HashMap;

import app.state2.BundleProvider;

public final class LiveToSessionViewAction implements BundleProvider {
    public final HashMap arguments = new HashMap();

    public LiveToSessionViewAction(String deviceAddress, long startTime, long endTime) {
        // No null check is made here, unlike LiveToEditAlertAction: a null address is stored and
        // later put into the Bundle as null.
        this.arguments.put("deviceAddress", deviceAddress);
        this.arguments.put("startTime", Long.valueOf(startTime));
        this.arguments.put("endTime", Long.valueOf(endTime));
        // setupModeEnabled is not a constructor parameter, so every instance built here carries
        // true and the flag agrees between them.
        this.arguments.put("setupModeEnabled", Boolean.TRUE);
    }

    @Override
    public int getCode() {
        return R.id.action_liveFragment_to_setup;
    }

    public String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    public long getStartTime() {
        // The times are stored boxed as Long. If the key were removed from the public map, this
        // unboxing would throw NullPointerException.
        return ((Long) this.arguments.get("startTime")).longValue();
    }

    public long getEndTime() {
        return ((Long) this.arguments.get("endTime")).longValue();
    }

    public boolean getSetupModeEnabled() {
        return ((Boolean) this.arguments.get("setupModeEnabled")).booleanValue();
    }

    @Override
    public Bundle getBundle() {
        Bundle __outBundle = new Bundle();
        if (this.arguments.containsKey("deviceAddress")) {
            __outBundle.putString("deviceAddress", (String) this.arguments.get("deviceAddress"));
        }
        if (this.arguments.containsKey("startTime")) {
            __outBundle.putLong("startTime", ((Long) this.arguments.get("startTime")).longValue());
        }
        if (this.arguments.containsKey("endTime")) {
            __outBundle.putLong("endTime", ((Long) this.arguments.get("endTime")).longValue());
        }
        if (this.arguments.containsKey("setupModeEnabled")) {
            __outBundle.putBoolean("setupModeEnabled", ((Boolean) this.arguments.get("setupModeEnabled")).booleanValue());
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
        LiveToSessionViewAction that = (LiveToSessionViewAction) object;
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
        if (this.arguments.containsKey("startTime") != that.arguments.containsKey("startTime")) {
            return false;
        }
        // Times compare as primitives after unboxing, so equal values match even when held in
        // distinct Long objects.
        if (getStartTime() != that.getStartTime()) {
            return false;
        }
        if (this.arguments.containsKey("endTime") != that.arguments.containsKey("endTime")) {
            return false;
        }
        if (getEndTime() != that.getEndTime()) {
            return false;
        }
        if (this.arguments.containsKey("setupModeEnabled") != that.arguments.containsKey("setupModeEnabled")) {
            return false;
        }
        return getSetupModeEnabled() == that.getSetupModeEnabled();
    }

    @Override
    public int hashCode() {
        int result = 31 + (getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0);
        long startTime = getStartTime();
        // Each long is folded to an int by XORing its high and low 32 bits. For example, startTime
        // 2^32+5 gives 1 ^ 5 = 4.
        int result2 = (result * 31) + ((int) (startTime ^ (startTime >>> 32)));
        long endTime = getEndTime();
        // The flag adds 1 for true and 0 for false, and the action id is folded in last, as in
        // LiveToEditAlertAction.
        return (((((result2 * 31) + ((int) (endTime ^ (endTime >>> 32)))) * 31) + (getSetupModeEnabled() ? 1 : 0)) * 31) + getCode();
    }

    @Override
    public String toString() {
        return "LiveToSessionViewAction(actionId=" + R.id.action_liveFragment_to_setup + "){deviceAddress=" + getDeviceAddress() + ", startTime=" + getStartTime() + ", endTime=" + getEndTime() + ", setupModeEnabled=" + getSetupModeEnabled() + "}";
    }
}
