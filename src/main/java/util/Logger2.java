/*
 * Two unrelated static helpers: rounding a double to an int, and limiting a TextView's auto-size
 * to preset pixel sizes.
 */
package util;

import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

/** Small number and text-size helpers of the monitor tiles. */
public final class Logger2 {
    private Logger2() {
    }

    /** The value rounded to the nearest whole number, e.g. 19.5 gives 20. */
    public static int fromDouble(double value) {
        // Math.round rounds halves up, so -2.5 gives -2, and NaN gives 0.
        return (int) Math.round(value);
    }

    /** Lets the text auto-size only to the given sizes, in pixels. */
    public static void applyPresetTextSizes(TextView view, int[] sizesPx) {
        TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(view, sizesPx, TypedValue.COMPLEX_UNIT_PX);
    }
}
