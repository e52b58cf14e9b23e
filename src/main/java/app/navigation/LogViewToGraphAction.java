/*
 * Carries the arguments for navigating from the log view to the log graph: a required device
 * address and start timestamp, an optional end time, and two integer field codes, all kept in a
 * map under fixed keys. getBundle writes them into a Bundle, and getCode gives the navigation
 * action id. The NavDirections methods forward to those two, so both interfaces yield the same
 * action and arguments. equals, hashCode and toString all read through the same getters.
 */
package app.navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.state2.BundleProvider;

import com.dalbelix.kdex.R;

import java.io.Serializable;
import java.util.HashMap;

import org.threeten.bp.LocalDateTime;

public final class LogViewToGraphAction implements BundleProvider, androidx.navigation.NavDirections {
    public final HashMap arguments;

    /**
     * deviceAddress and timestamp are rejected when null, while endTime may be null; all five keys
     * are stored, so the later containsKey checks hold for every instance built here.
     */
    public LogViewToGraphAction(String deviceAddress, LocalDateTime timestamp, LocalDateTime endTime, int fieldNameCode, int fieldUnitCode) {
        this.arguments = new HashMap();
        if (deviceAddress == null) {
            throw new IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("deviceAddress", deviceAddress);
        if (timestamp == null) {
            throw new IllegalArgumentException("Argument \"timestamp\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("timestamp", timestamp);
        this.arguments.put("endTime", endTime);
        this.arguments.put("fieldNameCode", Integer.valueOf(fieldNameCode));
        this.arguments.put("fieldUnitCode", Integer.valueOf(fieldUnitCode));
    }

    @Override // app.state2.BundleProvider
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("deviceAddress")) {
            bundle.putString("deviceAddress", (String) this.arguments.get("deviceAddress"));
        }
        if (this.arguments.containsKey("timestamp")) {
            LocalDateTime timestamp = (LocalDateTime) this.arguments.get("timestamp");
            // ThreeTen's LocalDateTime is Serializable and not Parcelable, so a non-null timestamp
            // goes through putSerializable; a null one goes through putParcelable, since casting
            // null always succeeds.
            if (Parcelable.class.isAssignableFrom(LocalDateTime.class) || timestamp == null) {
                bundle.putParcelable("timestamp", (Parcelable) Parcelable.class.cast(timestamp));
            } else if (Serializable.class.isAssignableFrom(LocalDateTime.class)) {
                bundle.putSerializable("timestamp", (Serializable) Serializable.class.cast(timestamp));
            } else {
                throw new UnsupportedOperationException(LocalDateTime.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("endTime")) {
            LocalDateTime endTime = (LocalDateTime) this.arguments.get("endTime");
            // endTime follows the same rule; because it may be null, the key can be written with
            // an explicit null value.
            if (Parcelable.class.isAssignableFrom(LocalDateTime.class) || endTime == null) {
                bundle.putParcelable("endTime", (Parcelable) Parcelable.class.cast(endTime));
            } else if (Serializable.class.isAssignableFrom(LocalDateTime.class)) {
                bundle.putSerializable("endTime", (Serializable) Serializable.class.cast(endTime));
            } else {
                throw new UnsupportedOperationException(LocalDateTime.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (this.arguments.containsKey("fieldNameCode")) {
            // Unboxing cannot fail for constructor-built instances, which always store both codes.
            bundle.putInt("fieldNameCode", ((Integer) this.arguments.get("fieldNameCode")).intValue());
        }
        if (this.arguments.containsKey("fieldUnitCode")) {
            bundle.putInt("fieldUnitCode", ((Integer) this.arguments.get("fieldUnitCode")).intValue());
        }
        return bundle;
    }

    @Override // app.state2.BundleProvider
    public int getCode() {
        // This id is also added into hashCode and printed by toString, so every instance carries
        // the same action.
        return R.id.action_logview_to_loggraph;
    }

    /** As a NavDirections (the log view's graph tab navigates with it). */
    @Override
    public int getActionId() {
        return getCode();
    }

    @Override
    public Bundle getArguments() {
        return getBundle();
    }

    public String getDeviceAddress() {
        return (String) this.arguments.get("deviceAddress");
    }

    public LocalDateTime getEndTime() {
        return (LocalDateTime) this.arguments.get("endTime");
    }

    /**
     * Relies on the key being present; a missing key would make the unboxing throw
     * NullPointerException.
     */
    public int getFieldNameCode() {
        return ((Integer) this.arguments.get("fieldNameCode")).intValue();
    }

    public int getFieldUnitCode() {
        return ((Integer) this.arguments.get("fieldUnitCode")).intValue();
    }

    public LocalDateTime getTimestamp() {
        return (LocalDateTime) this.arguments.get("timestamp");
    }

    @Override
    public int hashCode() {
        // Folds address, timestamp, end time, name code and unit code in that order, multiplying
        // by 31 between each, then adds the action id after a final times 31. With all three
        // hashes 0, name code 1 and unit code 2: 31*31=961, 29791, 923521, +1=923522,
        // *31=28629182, +2=28629184, *31=887504704, then plus the id. Int overflow wraps silently.
        return (getFieldUnitCode() + (getFieldNameCode() + ((((getDeviceAddress() != null ? getDeviceAddress().hashCode() : 0) + 31) * 31 + (getTimestamp() != null ? getTimestamp().hashCode() : 0)) * 31 + (getEndTime() != null ? getEndTime().hashCode() : 0)) * 31) * 31) * 31 + R.id.action_logview_to_loggraph;
    }

    @Override
    public String toString() {
        return "LogviewToLoggraphAction(actionId=" + R.id.action_logview_to_loggraph + "){deviceAddress=" + getDeviceAddress() + ", timestamp=" + getTimestamp() + ", endTime=" + getEndTime() + ", fieldNameCode=" + getFieldNameCode() + ", fieldUnitCode=" + getFieldUnitCode() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean result = false;
        if (obj == null || LogViewToGraphAction.class != obj.getClass()) {
            return false;
        }
        LogViewToGraphAction logViewToGraphAction = (LogViewToGraphAction) obj;
        // Fields are compared in the same order as hashCode; each checks key presence first, and
        // null matches only null.
        if (this.arguments.containsKey("deviceAddress") != logViewToGraphAction.arguments.containsKey("deviceAddress")) {
            return false;
        }
        if (getDeviceAddress() != null) {
            if (!getDeviceAddress().equals(logViewToGraphAction.getDeviceAddress())) {
                return false;
            }
        } else if (logViewToGraphAction.getDeviceAddress() != null) {
            return false;
        }
        if (this.arguments.containsKey("timestamp") != logViewToGraphAction.arguments.containsKey("timestamp")) {
            return false;
        }
        if (getTimestamp() != null) {
            if (!getTimestamp().equals(logViewToGraphAction.getTimestamp())) {
                return false;
            }
        } else if (logViewToGraphAction.getTimestamp() != null) {
            return false;
        }
        if (this.arguments.containsKey("endTime") != logViewToGraphAction.arguments.containsKey("endTime")) {
            return false;
        }
        if (getEndTime() != null) {
            if (!getEndTime().equals(logViewToGraphAction.getEndTime())) {
                return false;
            }
        } else if (logViewToGraphAction.getEndTime() != null) {
            return false;
        }
        // The name code is compared by value once presence matches; the unit code's presence is
        // checked here and its value last.
        if (this.arguments.containsKey("fieldNameCode") != logViewToGraphAction.arguments.containsKey("fieldNameCode") || getFieldNameCode() != logViewToGraphAction.getFieldNameCode() || this.arguments.containsKey("fieldUnitCode") != logViewToGraphAction.arguments.containsKey("fieldUnitCode")) {
            return false;
        }
        if (getFieldUnitCode() == logViewToGraphAction.getFieldUnitCode()) {
            result = true;
        }
        return result;
    }
}
