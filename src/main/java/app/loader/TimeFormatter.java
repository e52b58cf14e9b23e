/*
 * Formats threeten dates and times for display and file names through three fixed formatters, and
 * also checks e-mail text and computes calibration due days. The display methods build on
 * formatDate and formatTime, so changing DATE or TIME changes every displayed text.
 */
package app.loader;

import android.util.Patterns;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;
import org.threeten.bp.temporal.TemporalAccessor;

/** Date/time texts shown on screens, in reports and file names, plus the e-mail check of the alert editor. */
public final class TimeFormatter {
    /**
     * Medium localized style, so the text follows the device locale.
     */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM);
    /**
     * 24-hour clock with seconds, whatever the locale.
     */
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm:ss");
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss");

    private TimeFormatter() {}

    /** Date part of a LocalDate or LocalDateTime. */
    public static String formatDate(TemporalAccessor date) {
        return DATE.format(date);
    }

    public static String formatTime(LocalDateTime time) {
        return TIME.format(time);
    }

    public static String formatDateTime(LocalDateTime time) {
        return formatDate(time) + " " + formatTime(time);
    }

    /** Time of a reading: time only when it is today, else date and time. */
    public static String format(LocalDateTime time) {
        // Compares with today in the system default zone; a reading from yesterday gets date and
        // time.
        return time.toLocalDate().isEqual(LocalDate.now()) ? formatTime(time) : formatDateTime(time);
    }

    /** Text usable in a file name. */
    public static String formatTimestamp(LocalDateTime time) {
        return TIMESTAMP.format(time);
    }

    /** Length of the span as H:MM:SS. */
    public static String formatRange(LocalDateTime start, LocalDateTime end) {
        // Negative spans clamp to 0, and hours are not wrapped: 3725 seconds gives "1:02:05" and
        // 90000 gives "25:00:00".
        long s = Math.max(0, Duration.between(start, end).getSeconds());
        return String.format(java.util.Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /** One date when both fall on the same day, else "first - last". */
    public static String formatDateSpan(LocalDateTime start, LocalDateTime end) {
        // Falling on the same calendar day gives one date, even when the times differ.
        return start.toLocalDate().isEqual(end.toLocalDate()) ? formatDate(start) : formatDate(start) + " - " + formatDate(end);
    }

    public static String formatTimeSpan(LocalDateTime start, LocalDateTime end) {
        return formatTime(start) + " - " + formatTime(end);
    }

    public static boolean isValidEmail(CharSequence text) {
        // Null gives false instead of throwing.
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }

    /**
     * Epoch day the next calibration is due: one interval (a year, as a meter's first due date) after
     * the last one (epoch day, 0 = none, then today). The reminder choice callers pass doesn't move it.
     */
    public static long nextCalibrationDay(int reminder, long lastCalEpochDay) {
        // Any value of 0 or below counts as none. Example: 100 gives epoch day 465, one year
        // later.
        long base = lastCalEpochDay > 0 ? lastCalEpochDay : LocalDate.now().toEpochDay();
        return LocalDate.ofEpochDay(base).plusYears(1).toEpochDay();
    }
}
