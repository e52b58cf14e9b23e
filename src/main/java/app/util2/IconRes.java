/*
 * Maps numeric levels to drawable ids. Signal values fall into five bands, each with a selected
 * and an unselected icon. Battery values are first clamped by WeatherUtils, and the clamped value
 * then picks one of four icons.
 */
package app.util2;

import com.dalbelix.kdex.R;

public abstract class IconRes {
    public static int signalIconRes(int level, boolean selected) {
        // Each band's limit is inclusive: 10, 30, 70, 90, then anything above 90. For example, 30
        // gives signal_1, 31 gives signal_2, and any negative value gives signal_0.
        if (level <= 10) {
            if (selected) {
                return R.drawable.ic_signal_0_selected;
            }
            return R.drawable.ic_signal_0;
        } else if (level <= 30) {
            if (selected) {
                return R.drawable.ic_signal_1_selected;
            }
            return R.drawable.ic_signal_1;
        } else if (level <= 70) {
            if (selected) {
                return R.drawable.ic_signal_2_selected;
            }
            return R.drawable.ic_signal_2;
        } else if (level <= 90) {
            if (selected) {
                return R.drawable.ic_signal_3_selected;
            }
            return R.drawable.ic_signal_3;
        } else if (selected) {
            return R.drawable.ic_signal_4_selected;
        } else {
            return R.drawable.ic_signal_4;
        }
    }

    public static int batteryIconRes(int value) {
        // The thresholds 25, 50 and 80 are tested against the clamped value, not the raw input.
        // For example, a clamped 50 gives the half icon and 51 gives the high icon.
        int clampScore = WeatherUtils.clampScore(value);
        if (clampScore <= 25) {
            return R.drawable.ic_battery_low;
        }
        if (clampScore <= 50) {
            return R.drawable.ic_battery_half;
        }
        if (clampScore <= 80) {
            return R.drawable.ic_battery_high;
        }
        return R.drawable.ic_battery_full;
    }
}
