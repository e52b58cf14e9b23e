/*
 * Packages the arguments of the navigation action whose id getCode returns: a device address, a
 * start and end time, and a setupModeEnabled flag. The values sit boxed in a HashMap keyed by the
 * Bundle keys; getBundle copies each present key with a typed put. The equality, hash and string
 * methods read through the getters in the same order as the constructor writes.
 */
package app.navigation;

import android.os.Bundle;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

import java.util.HashMap;

public final class HistoryToSessionViewAction implements BundleProvider {
    public final HashMap arguments = new HashMap();

    /**
     * Unlike the other actions, the address is not null-checked here: a null is stored and later
     * written to the Bundle as a null string. setupModeEnabled is always set to false by this
     * constructor.
     */
    public HistoryToSessionViewAction(String str, long j, long j2) {
        this.arguments.put("deviceAddress", str);
        this.arguments.put("startTime", Long.valueOf(j));
        this.arguments.put("endTime", Long.valueOf(j2));
        this.arguments.put("setupModeEnabled", Boolean.valueOf(false));
    }

    @Override
    public final Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("deviceAddress")) {
            bundle.putString("deviceAddress", (String) this.arguments.get("deviceAddress"));
        }
        if (this.arguments.containsKey("startTime")) {
            // Both times go in as primitive longs; readers must use getLong with the same keys.
            bundle.putLong("startTime", ((Long) this.arguments.get("startTime")).longValue());
        }
        if (this.arguments.containsKey("endTime")) {
            bundle.putLong("endTime", ((Long) this.arguments.get("endTime")).longValue());
        }
        if (this.arguments.containsKey("setupModeEnabled")) {
            bundle.putBoolean("setupModeEnabled", ((Boolean) this.arguments.get("setupModeEnabled")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int getCode() {
        return R.id.action_historyToSessionView;
    }

    public final String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    public final long getEndTime() {
        return ((Long) this.arguments.get("endTime")).longValue();
    }

    public final boolean isSetupModeEnabled() {
        return ((Boolean) this.arguments.get("setupModeEnabled")).booleanValue();
    }

    public final long getStartTime() {
        return ((Long) this.arguments.get("startTime")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HistoryToSessionViewAction historyToSessionViewAction = (HistoryToSessionViewAction) obj;
        if (this.arguments.containsKey("deviceAddress") != historyToSessionViewAction.arguments.containsKey("deviceAddress")) {
            return false;
        }
        // Null-safe comparison, so two actions built with a null address can still be equal.
        if (getDeviceAddress() != null ? !getDeviceAddress().equals(historyToSessionViewAction.getDeviceAddress()) : historyToSessionViewAction.getDeviceAddress() != null) {
            return false;
        }
        if (this.arguments.containsKey("startTime") != historyToSessionViewAction.arguments.containsKey("startTime")) {
            return false;
        }
        if (getStartTime() != historyToSessionViewAction.getStartTime()) {
            return false;
        }
        if (this.arguments.containsKey("endTime") != historyToSessionViewAction.arguments.containsKey("endTime")) {
            return false;
        }
        if (getEndTime() != historyToSessionViewAction.getEndTime()) {
            return false;
        }
        if (this.arguments.containsKey("setupModeEnabled") != historyToSessionViewAction.arguments.containsKey("setupModeEnabled")) {
            return false;
        }
        if (isSetupModeEnabled() != historyToSessionViewAction.isSetupModeEnabled()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        if (getDeviceAddress() != null) {
            i = getDeviceAddress().hashCode();
        } else {
            i = 0;
        }
        // A null address contributes 0. Each long is folded as (int) (v ^ (v >>> 32)); for
        // startTime 5 and endTime 7 the high words are zero, so the terms are simply 5 and 7. The
        // flag adds 1 or 0, and the action id is added last.
        return ((((((((i + 31) * 31) + ((int) (getStartTime() ^ (getStartTime() >>> 32)))) * 31) + ((int) (getEndTime() ^ (getEndTime() >>> 32)))) * 31) + (isSetupModeEnabled() ? 1 : 0)) * 31) + getCode();
    }

    @Override
    public final String toString() {
        return "HistoryToSessionViewAction(actionId=" + getCode() + "){deviceAddress=" + getDeviceAddress() + ", startTime=" + getStartTime() + ", endTime=" + getEndTime() + ", setupModeEnabled=" + isSetupModeEnabled() + "}";
    }
}
