/*
 * Maps between month indexes and calendar days: monthsBetween turns a day into its index, getItem
 * turns an index back into that month's first day, and getCount bounds the indexes.
 */
package app.calendar;

import com.prolificinteractive.materialcalendarview.CalendarDay;

/** Indexes the months of a calendar range from its first month (as a calendar pager's range index). */
public interface MonthDiffCalculator {
    /** The number of months from the first month to other's month. */
    int monthsBetween(CalendarDay other);

    int getCount();

    /** The first day of the month at index i. */
    CalendarDay getItem(int i);
}
