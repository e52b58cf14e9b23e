/*
 * Turns a server-supplied password policy object into PasswordRule instances by reflection. Each
 * field carrying the PasswordRuleClass annotation names a rule class, and the field's current
 * value is passed to that class's public one-argument constructor. Null fields are skipped
 * silently, and fields whose rule can't be built are logged and skipped, so the returned list may
 * be shorter than the annotated set or empty.
 */
package com.cyvotia.authentication.model.validation;

import reflection.AlertCalculator;

import state.ConnectionMngrState;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import logging.AppLog;

/**
 * Password rules helper class which can parse various password rules and return an interface for evaluating the rule for given password string.
 */


public class PasswordRuleHelper {

    public static List<PasswordRule> extractRules(ConnectionMngrState passwordRulesFromServer) {
        List<PasswordRule> extractedPasswordRules = new ArrayList<>();

        // The list order follows this set's iteration order, not the order in which the fields are
        // declared.
        HashSet<Field> annotatedFields = (HashSet<Field>) AlertCalculator.getAnnotatedFields(passwordRulesFromServer.getClass(), PasswordRuleClass.class);

        for (Field f : annotatedFields) {
            PasswordRuleClass passwordRuleAnnotation = f.getAnnotation(PasswordRuleClass.class);
            Class<? extends PasswordRule> passwordRuleClass = passwordRuleAnnotation.value();

            try {
                // Lets private fields be read. f.get boxes a primitive int field into an Integer.
                f.setAccessible(true);
                Object value = f.get(passwordRulesFromServer);
                if (value != null) {
                    try {
                        // The constructor is looked up by the value's exact runtime class, so the
                        // rule needs a public constructor taking that boxed type, such as
                        // MaximumLength(Integer). Otherwise NoSuchMethodException is logged and
                        // the rule is dropped.
                        Constructor<? extends PasswordRule> ruleConstructor = passwordRuleClass.getConstructor(value.getClass());
                        PasswordRule passwordRule = ruleConstructor.newInstance(value);
                        extractedPasswordRules.add(passwordRule);
                    } catch (NoSuchMethodException
                            | IllegalAccessException
                            | InvocationTargetException
                            | InstantiationException ex) {
                        AppLog.logException(ex);
                    }
                }
            } catch (IllegalAccessException e) {
                AppLog.logException(e);
            }
        }
        return extractedPasswordRules;
    }


}
