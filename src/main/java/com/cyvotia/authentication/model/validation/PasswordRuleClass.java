/*
 * Kept at runtime so reflection can read it. It applies to fields only, and value names the
 * PasswordRule implementation for that field.
 */
package com.cyvotia.authentication.model.validation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of the password policy with the rule class built from its value
 * (PasswordRuleHelper.extractRules).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PasswordRuleClass {
    Class<? extends PasswordRule> value();
}
