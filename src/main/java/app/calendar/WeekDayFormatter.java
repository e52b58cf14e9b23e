/*
 * Implementations turn a DayOfWeek into the text that a calendar header shows.
 */
package app.calendar;

import org.threeten.bp.DayOfWeek;

/** The label shown for a day of the week in a calendar header. */
public interface WeekDayFormatter {
    CharSequence format(DayOfWeek dayOfWeek);
}
