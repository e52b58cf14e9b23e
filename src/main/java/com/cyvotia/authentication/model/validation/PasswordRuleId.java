/*
 * Lists eight kinds: two length bounds, a repeated-character limit, four character-class minimums
 * and a whitespace ban.
 */
package com.cyvotia.authentication.model.validation;

/** Names the kind of each password rule. */
public enum PasswordRuleId {
    MinimumLength,
    MaximumLength,
    MaximumConsecutiveIdentical,
    Complexity_MinimumUpperCase,
    Complexity_MinimumLowerCase,
    Complexity_MinimumDigits,
    Complexity_MinimumSpecialChars,
    RejectWhiteSpace
}
