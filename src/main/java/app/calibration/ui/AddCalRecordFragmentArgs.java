/*
 * Holds the add-record screen's navigation arguments in a map keyed by argument name, and isReset
 * is the only entry. fromBundle throws when that key is absent. equals, hashCode and toString all
 * read the value back through getIsReset.
 */
package app.calibration.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class AddCalRecordFragmentArgs {
    public final HashMap values = new HashMap();

    public static AddCalRecordFragmentArgs fromBundle(Bundle in) {

        AddCalRecordFragmentArgs result = new AddCalRecordFragmentArgs();
        // When this check is false the method throws, so every object returned by fromBundle has
        // isReset in its map.
        if (com.google.android.libraries.places.internal.b_2.v(in, "isReset", AddCalRecordFragmentArgs.class) == false) {
            throw new IllegalArgumentException("Required argument \"isReset\" is missing and does not have an android:defaultValue");
        }
        boolean isReset = in.getBoolean("isReset");
        result.values.put("isReset", Boolean.valueOf(isReset));
        return result;
    }

    public final boolean getIsReset() {
        // Unboxes the stored Boolean, which fromBundle always puts before returning.
        return (Boolean)this.values.get("isReset");
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && AddCalRecordFragmentArgs.class == object.getClass()) {
                AddCalRecordFragmentArgs that = (AddCalRecordFragmentArgs)object;
                if (this.values.containsKey("isReset") != that.values.containsKey("isReset")) {
                    return false;
                } else if (this.getIsReset() != that.getIsReset()) {
                    return false;
                } else {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The result is 31 plus 1 or 0, so true hashes to 32 and false to 31, which agrees with
        // equals comparing only this flag.
        int result = this.getIsReset() ? 1 : 0;
        result += 31;
        return result;
    }

    @Override
    public final String toString() {
        return "AddCalRecordFragmentArgs{isReset=" + this.getIsReset() + "}";
    }
}
