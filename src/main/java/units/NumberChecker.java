/*
 * Tests text against a decimal-number pattern after trimming surrounding whitespace.
 */
package units;

import java.util.regex.Pattern;

/** Stands in for the missing units.NumberChecker (a Kotlin object, hence INSTANCE): tells whether text is a decimal number. */
public final class NumberChecker {
    public static final NumberChecker INSTANCE = new NumberChecker();
    private static final Pattern NUMBER = Pattern.compile("[+-]?(\\d+(\\.\\d*)?|\\.\\d+)([eE][+-]?\\d+)?");

    private NumberChecker() {
    }

    public boolean isNumber(String text) {
        // Null gives false; "12", "+3.", ".5" and "-2.5E-3" match, while "", ".", "1.2.3", "e5"
        // and "0x1F" do not.
        return text != null && NUMBER.matcher(text.trim()).matches();
    }
}
