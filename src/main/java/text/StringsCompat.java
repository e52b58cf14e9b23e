/*
 * Null-tolerant case-insensitive equality: a null first argument matches only a null second, so
 * equalsIgnoreCase(null, "a") is false.
 */
package text;

/** String comparisons that accept null. */
public final class StringsCompat {
    private StringsCompat() {
    }

    /** True when both are null, or both are equal ignoring case. */
    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
