/*
 * Joins three values as text.
 */
package util;

/**
 * Stands in for the project's string helper, missing from the first commit (the mediator's only
 * use: building the "not part of the schema" message).
 */
public final class Strings {
    private Strings() {}

    /** The three values' string forms joined, "null" for null, as + on strings does. */
    public static String concat(Object a, Object b, Object c) {
        // String.valueOf makes the first operand a String, so the pluses concatenate; concat(null,
        // "x", 3) gives "nullx3".
        return String.valueOf(a) + b + c;
    }
}
