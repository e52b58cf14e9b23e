package com.google.android.material.datepicker;

/**
 * Stands in for R8's name of MaterialCalendar (final in Material) as far as the app touches it:
 * c0 is the selector shown, 1 the day grid or 2 the year grid; t() switches it.
 */
public class n_2 {
    public static final int DAY = 1;
    public static final int YEAR = 2;

    public int c0 = DAY;

    public void t(int selector) {
        if (selector != DAY && selector != YEAR) {
            throw new IllegalArgumentException("Unknown calendar selector " + selector);
        }
        c0 = selector;
    }
}
