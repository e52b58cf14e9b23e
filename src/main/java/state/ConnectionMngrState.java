/*
 * Uses boxed types, so a missing value is null and stays distinct from 0 or false. Each field
 * carries a PasswordRuleClass annotation naming the rule class it feeds, which reflection-based
 * code can read. The fields are public, mutable and never checked here, so a minimum above the
 * maximum is kept exactly as received.
 */
package state;

import com.cyvotia.authentication.model.validation.PasswordRuleClass;
import com.cyvotia.authentication.model.validation.PasswordRules;

/**
 * The password policy the server sends (GET /v4/auth/passwordPolicy). A field left null sets no
 * rule; PasswordRuleHelper.extractRules builds one rule per field that is set.
 */
public class ConnectionMngrState {
    @PasswordRuleClass(PasswordRules.MinimumLength.class)
    public Integer minimumLength;

    @PasswordRuleClass(PasswordRules.MaximumLength.class)
    public Integer maximumLength;

    @PasswordRuleClass(PasswordRules.MaximumConsecutiveIdentical.class)
    public Integer maxConsecutiveIdenticalChars;

    @PasswordRuleClass(PasswordRules.Complexity_MinimumUpperCase.class)
    public Integer minimumUpperCase;

    @PasswordRuleClass(PasswordRules.Complexity_MinimumLowerCase.class)
    public Integer minimumLowerCase;

    @PasswordRuleClass(PasswordRules.Complexity_MinimumDigits.class)
    public Integer minimumDigits;

    @PasswordRuleClass(PasswordRules.Complexity_MinimumSpecialChars.class)
    public Integer minimumSpecialChars;

    @PasswordRuleClass(PasswordRules.RejectWhiteSpace.class)
    public Boolean rejectWhiteSpace;
}
