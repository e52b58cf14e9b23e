/*
 * Packages the arguments of the navigation action whose id getCode returns: a device address, two
 * long times and a boolean flag. The constructor stores them boxed in a HashMap whose keys match
 * the Bundle keys. getBundle writes each present key with the matching typed put call, and equals,
 * hashCode and toString read back through the getters, so a key and its type have to be changed in
 * all of these places together.
 */
package app.navigation;

import android.os.Bundle;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

import java.util.HashMap;

public final class HistoryToLogviewAction implements BundleProvider {
    public final HashMap arguments = new HashMap();

    /**
     * A null address throws IllegalArgumentException and nothing is stored; the two long values
     * are taken as given, with no check that endTime is later than timestamp.
     */
    public HistoryToLogviewAction(String str, long j, long j2, boolean z) {
        if (str != null) {
            this.arguments.put("deviceAddress", str);
            this.arguments.put("timestamp", Long.valueOf(j));
            this.arguments.put("endTime", Long.valueOf(j2));
            this.arguments.put("isDaily", Boolean.valueOf(z));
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
        if (this.arguments.containsKey("timestamp")) {
            // Stored as primitive longs, so a reader must fetch them with getLong under these same
            // keys.
            bundle.putLong("timestamp", ((Long) this.arguments.get("timestamp")).longValue());
        }
        if (this.arguments.containsKey("endTime")) {
            bundle.putLong("endTime", ((Long) this.arguments.get("endTime")).longValue());
        }
        if (this.arguments.containsKey("isDaily")) {
            bundle.putBoolean("isDaily", ((Boolean) this.arguments.get("isDaily")).booleanValue());
        }
        return bundle;
    }

    @Override
    public final int getCode() {
        return R.id.action_historyToLogview;
    }

    public final String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    public final long getEndTime() {
        return ((Long) this.arguments.get("endTime")).longValue();
    }

    public final boolean isDaily() {
        return ((Boolean) this.arguments.get("isDaily")).booleanValue();
    }

    public final long getTimestamp() {
        return ((Long) this.arguments.get("timestamp")).longValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        HistoryToLogviewAction historyToLogviewAction = (HistoryToLogviewAction) obj;
        if (this.arguments.containsKey("deviceAddress") != historyToLogviewAction.arguments.containsKey("deviceAddress")) {
            return false;
        }
        // Null-safe comparison: two null addresses are equal, one null against a non-null is not.
        if (getDeviceAddress() != null ? !getDeviceAddress().equals(historyToLogviewAction.getDeviceAddress()) : historyToLogviewAction.getDeviceAddress() != null) {
            return false;
        }
        if (this.arguments.containsKey("timestamp") != historyToLogviewAction.arguments.containsKey("timestamp")) {
            return false;
        }
        // The long and boolean fields are compared by value after unboxing.
        if (getTimestamp() != historyToLogviewAction.getTimestamp()) {
            return false;
        }
        if (this.arguments.containsKey("endTime") != historyToLogviewAction.arguments.containsKey("endTime")) {
            return false;
        }
        if (getEndTime() != historyToLogviewAction.getEndTime()) {
            return false;
        }
        if (this.arguments.containsKey("isDaily") != historyToLogviewAction.arguments.containsKey("isDaily")) {
            return false;
        }
        if (isDaily() != historyToLogviewAction.isDaily()) {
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
        // Each long is folded as (int) (v ^ (v >>> 32)), the same mix Long.hashCode uses. For
        // timestamp 0x100000002 the high word 1 is XORed into the low word, giving 3. isDaily adds
        // 1 or 0, and the action id is mixed in last.
        return ((((((((i + 31) * 31) + ((int) (getTimestamp() ^ (getTimestamp() >>> 32)))) * 31) + ((int) (getEndTime() ^ (getEndTime() >>> 32)))) * 31) + (isDaily() ? 1 : 0)) * 31) + getCode();
    }

    @Override
    public final String toString() {
        return "HistoryToLogviewAction(actionId=" + getCode() + "){deviceAddress=" + getDeviceAddress() + ", timestamp=" + getTimestamp() + ", endTime=" + getEndTime() + ", isDaily=" + isDaily() + "}";
    }
}
