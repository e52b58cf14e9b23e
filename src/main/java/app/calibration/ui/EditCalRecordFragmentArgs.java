/*
 * Holds the edit-record screen's navigation arguments, isReset and calId, in a map filled by
 * fromBundle. Both keys are required and calId must be non-null. fromBundle therefore either
 * throws or returns an object with both entries. equals, hashCode and toString read the values
 * through the getters.
 */
package app.calibration.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class EditCalRecordFragmentArgs {
    public final HashMap values = new HashMap();

    public static EditCalRecordFragmentArgs fromBundle(Bundle in) {

        EditCalRecordFragmentArgs result = new EditCalRecordFragmentArgs();
        // This check throws before calId is looked at, so a bundle missing both keys reports
        // isReset.
        if (com.google.android.libraries.places.internal.b_2.v(in, "isReset", EditCalRecordFragmentArgs.class) == false) {
            throw new IllegalArgumentException("Required argument \"isReset\" is missing and does not have an android:defaultValue");
        }

        boolean isReset = in.getBoolean("isReset");
        result.values.put("isReset", Boolean.valueOf(isReset));
        // calId is checked with containsKey and then for null, so a key that is present but mapped
        // to null gets its own message.
        if (!in.containsKey("calId")) {
            throw new IllegalArgumentException("Required argument \"calId\" is missing and does not have an android:defaultValue");
        } else {
            String calId = in.getString("calId");
            if (calId == null) {
                throw new IllegalArgumentException("Argument \"calId\" is marked as non-null but was passed a null value.");
            } else {
                result.values.put("calId", calId);
                return result;
            }
        }
    }

    public final String getCalId() {
        return (String)this.values.get("calId");
    }

    public final boolean getIsReset() {
        return (Boolean)this.values.get("isReset");
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && EditCalRecordFragmentArgs.class == object.getClass()) {
                EditCalRecordFragmentArgs that = (EditCalRecordFragmentArgs)object;
                // Key presence is compared before the values, so an object missing a key never
                // equals one that has it.
                if (this.values.containsKey("isReset") != that.values.containsKey("isReset")) {
                    return false;
                } else if (this.getIsReset() != that.getIsReset()) {
                    return false;
                } else if (this.values.containsKey("calId") != that.values.containsKey("calId")) {
                    return false;
                } else {
                    // These branches make two null calIds equal, while a null and a non-null calId
                    // are unequal.
                    if (this.getCalId() != null) {
                        if (!this.getCalId().equals(that.getCalId())) {
                            return false;
                        }
                    } else if (that.getCalId() != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds both fields in the usual 31-based way: isReset true and calId "a" give (31 + 1) *
        // 31 + 97 = 1089.
        int result = 31 + (this.getIsReset() ? 1 : 0);
        result = 31 * result + (this.getCalId() != null ? this.getCalId().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "EditCalRecordFragmentArgs{isReset=" + this.getIsReset() + ", calId=" + this.getCalId() + "}";
    }
}
