/*
 * Turns a version string into a float from its first two numeric parts.
 */
package util;

/** Version strings of the firmware list. */
public final class VersionUtils {
    private VersionUtils() {
    }

    /**
     * The "major.minor" part of a version as a number: "1.25" gives 1.25 and "2.1.7" gives 2.1. A
     * text that does not start with a number gives 0.
     */
    public static float parseVersion(String version) {
        if (version == null) {
            return 0f;
        }
        String text = version.trim();
        int firstDot = text.indexOf('.');
        // Cutting at the second dot turns "1.2.3-beta" into "1.2". With no second dot, a suffix
        // such as "1.2-beta" reaches parseFloat and gives 0.
        int secondDot = firstDot < 0 ? -1 : text.indexOf('.', firstDot + 1);
        if (secondDot > 0) {
            text = text.substring(0, secondDot);
        }
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }
}
