/*
 * checkNotNull and checkState throw with the caller's message when their condition fails. Colour
 * checks use one precompiled pattern shared by all calls, and alpha text is turned into a float in
 * the 0 to 1 range.
 */
package core;

import java.util.regex.Pattern;

/** Argument and state checks, and checks of in-app message colours. */
public final class Checks {
    private Checks() {}

    /**
     * matches() needs the whole string to fit, so "#FF0000" and "80FF0000" pass, but "FF000" and
     * "#FF0000 " fail.
     */
    private static final Pattern HEX_COLOR = Pattern.compile("#?([0-9a-fA-F]{6}|[0-9a-fA-F]{8})");

    public static <T> T checkNotNull(T reference, String message) {
        if (reference == null) throw new NullPointerException(message);
        return reference;
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) throw new IllegalStateException(message);
    }

    /** True when every colour is "#RRGGBB" or "#AARRGGBB" (the '#' optional); a null colour fails. */
    public static boolean isValidHexColor(String[] colors) {
        // An empty array passes, because no colour fails.
        for (String color : colors) {
            if (color == null || !HEX_COLOR.matcher(color).matches()) return false;
        }
        return true;
    }

    /** An alpha string such as "0.4" as a float clamped to 0..1; null or not a number gives 1 (opaque). */
    public static float normalizeAlpha(String alpha) {
        if (alpha == null) return 1f;
        // Examples: " 0.4 " gives 0.4, "1.5" gives 1, "-2" gives 0, and "NaN" parses but gives 1.
        try {
            float value = Float.parseFloat(alpha.trim());
            return Float.isNaN(value) ? 1f : Math.max(0f, Math.min(1f, value));
        } catch (NumberFormatException e) {
            return 1f;
        }
    }
}
