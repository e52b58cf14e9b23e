/*
 * Static helpers with no state that build strings and string builders from plain values.
 */
package strings;

/**
 * The project's string helper (R8 kept it under this name). concat builds the index and overflow
 * messages; builderOf starts a StringBuilder with a text.
 */
public final class StringFactory {
    private StringFactory() {}

    /** The two values' string forms joined, as + on strings does. */
    public static String concat(Object a, Object b) {
        // String.valueOf(a) makes the first operand a String, so the rest is concatenated rather
        // than added: concat(1, 2) gives "12", and null prints as "null".
        return String.valueOf(a) + b;
    }

    /** The four values' string forms joined, as + on strings does. */
    public static String concat(Object a, Object b, Object c, Object d) {
        return String.valueOf(a) + b + c + d;
    }

    /** A new StringBuilder holding text. */
    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }
}
