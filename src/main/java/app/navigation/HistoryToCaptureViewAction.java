/*
 * Navigation action to the toCaptureView destination. It carries a device address, a timestamp and
 * a setup flag in a HashMap and turns them into a Bundle for that destination. The constructor
 * fills all three keys, and getBundle, equals, hashCode and toString read them back through the
 * typed getters, giving value equality over the three arguments.
 */
package app.navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalbelix.kdex.R;

import app.state2.BundleProvider;

import java.util.HashMap;

public final class HistoryToCaptureViewAction implements BundleProvider {
    /**
     * Raw map, so values are stored boxed. getTimestamp and isSetupModeEnabled unbox and throw on
     * a missing key, while getDeviceAddress returns null.
     */
    public final HashMap args = new HashMap();

    public HistoryToCaptureViewAction(String deviceAddress, long timestamp) {
        this.args.put("deviceAddress", deviceAddress);
        this.args.put("timestamp", timestamp);
        // The flag is always false after construction; only a direct put on args can change it.
        this.args.put("setupModeEnabled", Boolean.FALSE);
    }

    @NonNull
    @Override
    public final Bundle getBundle() {
        // Each key is copied only if present, so a removed key is left out of the bundle rather
        // than stored as a default.
        Bundle result = new Bundle();
        if (this.args.containsKey("deviceAddress")) {
            String deviceAddress = (String)this.args.get("deviceAddress");
            result.putString("deviceAddress", deviceAddress);
        }

        if (this.args.containsKey("timestamp")) {
            long timestamp = (Long)this.args.get("timestamp");
            result.putLong("timestamp", timestamp);
        }

        if (this.args.containsKey("setupModeEnabled")) {
            boolean setupModeEnabled = (Boolean)this.args.get("setupModeEnabled");
            result.putBoolean("setupModeEnabled", setupModeEnabled);
        }

        return result;
    }

    @Override
    public final int getCode() {
        return R.id.toCaptureView;
    }

    @Nullable
    public final String getDeviceAddress() {
        return (String)this.args.get("deviceAddress");
    }

    public final boolean isSetupModeEnabled() {
        return (Boolean)this.args.get("setupModeEnabled");
    }

    public final long getTimestamp() {
        return (Long)this.args.get("timestamp");
    }

    /**
     * Requires exactly this class. For each key it checks that both maps agree first on its
     * presence and then on its value, and the address comparison handles null on either side.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null) {
            Class objectClass = object.getClass();
            if (HistoryToCaptureViewAction.class == objectClass) {
                HistoryToCaptureViewAction other = (HistoryToCaptureViewAction)object;
                HashMap args = this.args;
                boolean hasDeviceAddress = args.containsKey("deviceAddress");
                HashMap otherArgs = other.args;
                if (hasDeviceAddress != otherArgs.containsKey("deviceAddress")) {
                    return false;
                }
                if (this.getDeviceAddress() != null ? !this.getDeviceAddress().equals(other.getDeviceAddress()) : other.getDeviceAddress() != null) {
                    return false;
                }
                if (args.containsKey("timestamp") != otherArgs.containsKey("timestamp")) {
                    return false;
                }
                if (this.getTimestamp() != other.getTimestamp()) {
                    return false;
                }
                if (args.containsKey("setupModeEnabled") != otherArgs.containsKey("setupModeEnabled")) {
                    return false;
                }
                return this.isSetupModeEnabled() == other.isSetupModeEnabled();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses a multiplier of 31 over the fields equals compares. For a null address, timestamp 0
        // and false: (0+31)*31 = 961, then 961*31 = 29791, then 29791*31 = 923521, plus the
        // destination id. The timestamp is folded by XOR with its upper 32 bits, so 2^32+1 gives
        // (2^32+1)^1 = 2^32, which casts to 0.
        int result = ((this.getDeviceAddress() != null
                ? this.getDeviceAddress().hashCode()
                : 0) + 31) * 31;
        result = (result + (int)(this.getTimestamp() ^ this.getTimestamp() >>> 32)) * 31;
        result = (result + (this.isSetupModeEnabled() ? 1 : 0)) * 31;
        return result + R.id.toCaptureView;
    }

    @Override
    public final String toString() {
        String deviceAddress = this.getDeviceAddress();
        long timestamp = this.getTimestamp();
        boolean setupModeEnabled = this.isSetupModeEnabled();
        return "HistoryToCaptureViewAction(actionId=2131362461){deviceAddress=" + deviceAddress + ", timestamp=" + timestamp + ", setupModeEnabled=" + setupModeEnabled + "}";
    }
}
