/*
 * Static helpers only: the private constructor blocks instances, and parsing is passed straight to
 * WeatherUtils.parseDecimal.
 */
package app.format;

import app.util2.WeatherUtils;

/**
 * Number parsing for version strings.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * A version such as "1.2" or "1.2.3" as a float (see WeatherUtils.parseDecimal); blank gives
     * 9999.
     */
    public static float parseFloat(String version) {
        return WeatherUtils.parseDecimal(version);
    }
}
