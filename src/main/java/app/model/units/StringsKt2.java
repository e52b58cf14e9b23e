/*
 * A pattern with stars becomes a case-insensitive regex with each literal piece quoted, so '.' or
 * '+' in a name match only themselves.
 */
package app.model.units;

/**
 * Stands in for the missing app.model.units.StringsKt2: event-name matching for in-app message
 * triggers. A pattern matches the same name (ignoring case); "*" in a pattern matches any run of
 * characters.
 */
public final class StringsKt2 {
    private StringsKt2() {
    }

    public static boolean matches(String name, String pattern) {
        if (name == null || pattern == null) return false;
        if (!pattern.contains("*")) return name.equalsIgnoreCase(pattern);
        StringBuilder regex = new StringBuilder("(?i)");
        for (String part : pattern.split("\\*", -1)) {
            // Any piece, even an empty one, lengthens the builder past the 4 chars of "(?i)", so
            // ".*" lands between pieces only; "a*b" gives (?i)\Qa\E.*\Qb\E.
            if (regex.length() > 4) regex.append(".*");
            regex.append(java.util.regex.Pattern.quote(part));
        }
        return name.matches(regex.toString());
    }
}
