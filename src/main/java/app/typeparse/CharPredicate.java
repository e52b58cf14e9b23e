/*
 * Declares one test on an int code point, implemented by NumericValueMatcher and WeekFieldRule.
 */
package app.typeparse;

public interface CharPredicate {
    boolean test(int codePoint);
}
