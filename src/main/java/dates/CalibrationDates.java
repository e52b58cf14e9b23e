/*
 * Gives the calibration due day by forwarding both values to TimeFormatter.
 */
package dates;

import app.loader.TimeFormatter;

/** Due dates of the humidity calibration. */
public final class CalibrationDates {
    private CalibrationDates() {
    }

    /**
     * Epoch day the next calibration is due: the last calibration's epoch day (0 when there is
     * none, then today) plus one year; the reminder choice doesn't move it.
     */
    public static long dueEpochDay(long lastCalEpochDay, int reminder) {
        // The arguments go to nextCalibrationDay in swapped order: reminder first, then the last
        // day.
        return TimeFormatter.nextCalibrationDay(reminder, lastCalEpochDay);
    }
}
