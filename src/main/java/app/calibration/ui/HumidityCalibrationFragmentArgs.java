/*
 * Reads the calibration screen's one optional argument, deviceAddress, from a Bundle into a map,
 * storing null when the key is absent. Unlike the record screens' arguments, fromBundle here never
 * throws. equals, hashCode and toString all go through getDeviceAddress.
 */
package app.calibration.ui;

import android.os.Bundle;

import java.util.HashMap;

public final class HumidityCalibrationFragmentArgs {
    public final HashMap values = new HashMap();

    public static HumidityCalibrationFragmentArgs fromBundle(Bundle in) {

        HumidityCalibrationFragmentArgs result = new HumidityCalibrationFragmentArgs();
        boolean hasDeviceAddress = com.google.android.libraries.places.internal.b_2.v(in, "deviceAddress", HumidityCalibrationFragmentArgs.class);
        // The key is put even when its value is null, so every object built by fromBundle has it
        // in its map.
        result.values.put("deviceAddress", hasDeviceAddress ? in.getString("deviceAddress") : null);
        return result;
    }

    public final String getDeviceAddress() {
        return (String)this.values.get("deviceAddress");
    }

    @SuppressWarnings("EqualsWhichDoesntCheckParameterClass")
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else {
            if (object != null && HumidityCalibrationFragmentArgs.class == object.getClass()) {
                HumidityCalibrationFragmentArgs that = (HumidityCalibrationFragmentArgs)object;
                // For two objects built by fromBundle this check always passes, since both maps
                // hold the key, and only the addresses decide the result.
                if (this.values.containsKey("deviceAddress") != that.values.containsKey("deviceAddress")) {
                    return false;
                } else {
                    // Two null addresses are equal, and a null address never equals a non-null
                    // one.
                    if (this.getDeviceAddress() != null) {
                        if (!this.getDeviceAddress().equals(that.getDeviceAddress())) {
                            return false;
                        }
                    } else if (that.getDeviceAddress() != null) {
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
        // A null address hashes to 31, which matches equals treating all null addresses alike;
        // otherwise the hash is 31 plus the string's hash.
        int result = 31 + (this.getDeviceAddress() != null ? this.getDeviceAddress().hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "HumidityCalibrationFragmentArgs{deviceAddress=" + this.getDeviceAddress() + "}";
    }
}
