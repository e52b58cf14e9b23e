package graph;

import com.github.mikephil.charting.formatter.ValueFormatter;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * Labels a time axis whose values are seconds from baseTime (UTC epoch seconds, the graph view
 * model's lastUpdate). Kind 1 shows the time of day (HH:mm); any other kind the day and time.
 */
public final class TimeAxisFormatter extends ValueFormatter {
    public final int kind;
    public long baseTime;

    public TimeAxisFormatter(int kind) {
        this.kind = kind;
    }

    @Override
    public String getFormattedValue(float value) {
        // The float is cut toward zero, so 59.9 adds 59 seconds. With baseTime 0 and kind 1, the
        // value 5400 prints "01:30".
        LocalDateTime time = LocalDateTime.ofEpochSecond(baseTime + (long) value, 0, ZoneOffset.UTC);
        return time.format(DateTimeFormatter.ofPattern(kind == 1 ? "HH:mm" : "MMM d HH:mm"));
    }
}
