/*
 * Holds the PasswordRule implementations that PasswordRuleHelper builds from policy fields. Each
 * takes a boxed constructor argument, checks a password in isValid, and reports its limit through
 * getNumericValue and its kind through getRuleId. Every rule except RejectWhiteSpace with its flag
 * off rejects a null password. The counting rules stop scanning once enough matches are found.
 */
package com.cyvotia.authentication.model.validation;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordRules {

    /**
     * A rule which verify that the given password is no longer than a predefined maximum length
     */
    public static class MaximumLength implements PasswordRule {

        private final int maximumLength;

        /**
         * Takes Integer rather than int because PasswordRuleHelper finds the constructor by the
         * boxed value's class. A null argument would throw NullPointerException on unboxing.
         */
        public MaximumLength(Integer maximumLength) {
            this.maximumLength = maximumLength;
        }

        @Override
        public boolean isValid(String password) {
            // Length is counted in UTF-16 char units. With a maximum of 8, an 8-char password
            // passes and a 9-char one fails.
            return password != null && (password.length() <= this.maximumLength);
        }

        @Override
        public int getNumericValue() {
            return maximumLength;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.MaximumLength;
        }
    }

    /**
     * A rule which verify that the given password is no shorter than a predefined minimum length
     */
    public static class MinimumLength implements PasswordRule {

        private final int minimumLength;

        public MinimumLength(Integer minimumLength) {

            this.minimumLength = minimumLength;
        }

        @Override
        public boolean isValid(String password) {
            // With a minimum of 8, "abcdefg" (7 chars) fails and "abcdefgh" passes. A minimum of 0
            // or less accepts any non-null password, including the empty one.
            return password != null && (password.length() >= minimumLength);
        }

        @Override
        public int getNumericValue() {
            return minimumLength;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.MinimumLength;
        }

    }

    public static class MaximumConsecutiveIdentical implements PasswordRule {

        private final int maxConsecutive;
        /**
         * Built once in the constructor from the limit and reused by every isValid call.
         */
        private Pattern pattern;

        public MaximumConsecutiveIdentical(Integer maxConsecutiveIdenticalChars) {
            maxConsecutive = maxConsecutiveIdenticalChars;
            // The pattern matches one more identical character than allowed. A limit of 3 gives
            // (.)\1{3}, a run of 4, so "aaab" passes and "aaaab" fails. Limits of 1 or less all
            // become (.)\1, which rejects any two equal characters in a row.
            String patternString = ((maxConsecutiveIdenticalChars > 1) ? "(.)\\1{" + maxConsecutiveIdenticalChars + "}" : "(.)\\1");
            pattern = Pattern.compile(patternString);
        }

        @Override
        public boolean isValid(String password) {
            // find() looks for a forbidden run anywhere in the password, so a single match makes
            // it invalid.
            return password != null && !pattern.matcher(password).find();
        }

        @Override
        public int getNumericValue() {
            return maxConsecutive;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.MaximumConsecutiveIdentical;
        }
    }

    /**
     * A rules which verify that the given password contains minimum of upper case characters as predefined
     */
    public static class Complexity_MinimumUpperCase implements PasswordRule {

        private final int minCount;
        /**
         * Matches only ASCII A-Z, so accented capitals don't count.
         */
        private static final Pattern pattern = Pattern.compile("[A-Z]");

        public Complexity_MinimumUpperCase(Integer requiredMinimum) {
            minCount = requiredMinimum;
        }


        @Override
        public boolean isValid(String password) {
            if (password == null)
                return false;

            Matcher m = pattern.matcher(password);
            int count;
            // Counts matches until minCount is reached or none remain. With minCount 2, "aBcD"
            // finds B and D, so count is 2 and the check passes. With minCount 0 or less the loop
            // never runs and any non-null password passes.
            for (count = 0; (count < minCount) && m.find(); count++)
                ;

            return count >= minCount;
        }

        @Override
        public int getNumericValue() {
            return minCount;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.Complexity_MinimumUpperCase;
        }
    }

    /**
     * A rules which verify that the given password contains minimum of lower case characters as predefined
     */
    public static class Complexity_MinimumLowerCase implements PasswordRule {

        private final int minCount;
        private static final Pattern pattern = Pattern.compile("[a-z]");

        public Complexity_MinimumLowerCase(Integer requiredMinimum) {
            minCount = requiredMinimum;
        }


        @Override
        public boolean isValid(String password) {
            if (password == null)
                return false;

            Matcher m = pattern.matcher(password);
            int count;
            // Uses the same early-stopping count as the other complexity rules. With minCount 3,
            // "abC" finds only a and b, giving 2, which fails.
            for (count = 0; (count < minCount) && m.find(); count++)
                ;

            return count >= minCount;
        }

        @Override
        public int getNumericValue() {
            return minCount;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.Complexity_MinimumLowerCase;
        }
    }

    /**
     * A rules which verify that the given password contains minimum of digits as predefined
     */
    public static class Complexity_MinimumDigits implements PasswordRule {

        private final int minCount;
        /**
         * Only ASCII digits 0-9 count, not other Unicode digits.
         */
        private static final Pattern pattern = Pattern.compile("[0-9]");

        public Complexity_MinimumDigits(Integer requiredMinimum) {
            minCount = requiredMinimum;
        }


        @Override
        public boolean isValid(String password) {
            if (password == null)
                return false;

            Matcher m = pattern.matcher(password);
            int count;
            // With minCount 1, "pass1word" stops after the first digit with count 1 and passes.
            for (count = 0; (count < minCount) && m.find(); count++)
                ;

            return count >= minCount;
        }

        @Override
        public int getNumericValue() {
            return minCount;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.Complexity_MinimumDigits;
        }
    }

    /**
     * A rules which verify that the given password contains minimum of special characters as predefined
     */
    public static class Complexity_MinimumSpecialChars implements PasswordRule {

        private final int minCount;
        // '[', ']' and '\' are escaped inside the character class.
        private static final Pattern pattern = Pattern.compile("[!\"#$%&'()*+,-./:;<=>?@\\[\\\\\\]^_`{|}~]");

        public Complexity_MinimumSpecialChars(Integer requiredMinimum) {
            minCount = requiredMinimum;
        }

        @Override
        public boolean isValid(String password) {
            if (password == null)
                return false;

            Matcher m = pattern.matcher(password);
            int count;
            // Each occurrence of a character in the set counts once, so with minCount 2, "a!!b"
            // passes because both '!' characters match.
            for (count = 0; (count < minCount) && m.find(); count++)
                ;

            return count >= minCount;
        }

        @Override
        public int getNumericValue() {
            return minCount;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.Complexity_MinimumSpecialChars;
        }
    }

    public static class RejectWhiteSpace implements PasswordRule {

        /**
         * A boxed Boolean taken from the policy field. A null here would throw
         * NullPointerException on unboxing in isValid and getNumericValue.
         */
        private Boolean mShouldRejectWhiteSpace;

        public RejectWhiteSpace(Boolean value) {
            mShouldRejectWhiteSpace = value;
        }


        @Override
        public boolean isValid(String password) {
            // With the flag off, every password passes, even null. With it on, null and empty
            // passwords fail, and so does any password containing a character for which
            // Character.isWhitespace is true, such as "ab c" or one with a tab.
            return !mShouldRejectWhiteSpace ||
                    (!TextUtils.isEmpty(password) && !containWhiteSpace(password));
        }

        private boolean containWhiteSpace(String password) {

            for (int i = 0; i < password.length(); i++) {
                if (Character.isWhitespace(password.charAt(i)))
                    return true;
            }

            return false;
        }

        @Override
        public int getNumericValue() {
            // Maps the flag to 1 or 0 so this boolean rule fits the numeric getNumericValue
            // contract.
            return mShouldRejectWhiteSpace ? 1 : 0;
        }

        @Override
        public PasswordRuleId getRuleId() {
            return PasswordRuleId.RejectWhiteSpace;
        }
    }

}
