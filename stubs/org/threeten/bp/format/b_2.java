package org.threeten.bp.format;

/** Stands in for R8's name of DateTimeFormatter's factories: c() is ofLocalizedDate(style). */
public final class b_2 {
    private b_2() {
    }

    public static DateTimeFormatter c(FormatStyle style) {
        return DateTimeFormatter.ofLocalizedDate(style);
    }
}
