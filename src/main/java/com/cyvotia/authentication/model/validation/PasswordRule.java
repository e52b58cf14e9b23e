/*
 * Each rule checks a password and reports its numeric limit and PasswordRuleId, so rules can be
 * handled uniformly.
 */
package com.cyvotia.authentication.model.validation;

/**
 * One rule of the server's password policy, checked against a password the user typed.
 */
public interface PasswordRule {
    boolean isValid(String password);

    /** The rule's limit (a length or count; 1 or 0 for a yes/no rule). */
    int getNumericValue();

    PasswordRuleId getRuleId();
}
