package dates;

import app.loader.TimeFormatter;

/** Due dates of the humidity calibration. */
public final class CalibrationDates {
    private CalibrationDates() {
    }

    /**
     * Epoch day the next calibration is due: the last calibration's epoch day (0 when there is
     * none, then today) plus the reminder interval in days.
     */
    public static long dueEpochDay(long lastCalEpochDay, int intervalDays) {
        return TimeFormatter.nextCalibrationDay(intervalDays, lastCalEpochDay);
    }
}
