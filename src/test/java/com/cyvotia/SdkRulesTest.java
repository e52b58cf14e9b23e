/*
 * Exercises SDK rule classes directly, without a running app. A password policy object becomes
 * PasswordRules, and a cooldown validator is reset and combined. An event trigger matcher is
 * checked on event name pattern and a numeric property. The in-app config JSON is parsed through
 * the client's own Retrofit converter.
 */
package com.cyvotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.cyvotia.authentication.model.validation.PasswordRule;
import com.cyvotia.authentication.model.validation.PasswordRuleHelper;
import com.cyvotia.inapp.ConditionGroup;
import com.cyvotia.inapp.ConditionType;
import com.cyvotia.inapp.EventTriggerMatcher;
import com.cyvotia.inapp.InAppApiClient;
import com.cyvotia.inapp.NumericFilterType;
import com.cyvotia.inapp.NumericPropertyTrigger;
import com.cyvotia.inapp.TouchpointPolicyValidator;
import com.cyvotia.inapp.network.responses.AuthorizationTypeResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import analytics.events.InAppClickEvent;
import app.core.TypedHolder;
import inapp.response.GetInAppConfigResponse;
import inapp.response.TimeBasedTouchPointPolicyResponse;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import state.ConnectionMngrState;
import token.TokenStorageProvider;

/** Rules of the in-app messaging and sign-in SDK, through its own classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BaseApplication compiles
public class SdkRulesTest {

    @Test
    public void passwordPolicyFieldsBecomeRulesThatCheckPasswords() {
        ConnectionMngrState policy = new ConnectionMngrState();
        policy.minimumLength = 8;
        policy.minimumDigits = 1;
        policy.maxConsecutiveIdenticalChars = 2;
        policy.rejectWhiteSpace = true;
        // Four policy fields are set and four rules are expected, one per field.
        List<PasswordRule> rules = PasswordRuleHelper.extractRules(policy);

        assertEquals(4, rules.size());
        // secret11 has 8 characters, contains digits, has at most 2 identical characters in a row
        // and no space, so it passes every rule.
        assertTrue(allValid(rules, "secret11"));
        // secret111 has three 1s in a row, over the limit of 2.
        assertFalse(allValid(rules, "secret111"));
        assertFalse(allValid(rules, "secret 12"));
        // No digit. The next password, sec1, has 4 characters, under the minimum of 8.
        assertFalse(allValid(rules, "secretab"));
        assertFalse(allValid(rules, "sec1"));
    }

    @Test
    public void cooldownBlocksUntilItsSecondsHavePassedAndAdoptsANewLength() {
        TouchpointPolicyValidator cooldown = new TouchpointPolicyValidator(60);
        assertTrue(cooldown.isSatisfied());

        // reset starts the 60-second wait, so the validator is not satisfied right after.
        cooldown.reset();
        assertFalse(cooldown.isSatisfied());

        // combineWith returns the same instance with the other's length adopted. At 0 seconds the
        // wait is already over.
        assertSame(cooldown, cooldown.combineWith(new TouchpointPolicyValidator(0)));
        assertTrue(cooldown.isSatisfied());
    }

    @Test
    public void triggerMatchesEventNamePatternAndPropertyConditions() {
        // The group requires the count property to be greater than 3. The test expects click
        // events to match the name pattern CPLT_IN_*.
        ConditionGroup moreThanThree = new ConditionGroup("CPLT_IN_*", ConditionType.AND,
                new ArrayList<>(Collections.singletonList(new NumericPropertyTrigger(NumericFilterType.GreaterThan, "count", 3))));
        EventTriggerMatcher matcher = new EventTriggerMatcher(Collections.singletonList(moreThanThree));

        // 5 is greater than 3 and matches, 2 doesn't, and the non-numeric "many" fails rather than
        // throwing.
        assertTrue(matcher.canDisplay(click("5")));
        assertFalse(matcher.canDisplay(click("2")));
        assertFalse(matcher.canDisplay(click("many")));
        ConditionGroup otherEvent = new ConditionGroup("screen_view", ConditionType.OR, new ArrayList<>());
        // The name must match even for an OR group with no conditions.
        assertFalse(new EventTriggerMatcher(Collections.singletonList(otherEvent)).canDisplay(click("5")));
    }

    @Test
    public void inAppConfigReadsTouchPointPolicyByItsTypeLabel() throws Exception {
        // The client points at a local address that is never called, and only its Retrofit
        // converter is used.
        TypedHolder session = new TypedHolder(new TokenStorageProvider(ApplicationProvider.getApplicationContext()));
        InAppApiClient client = new InAppApiClient("http://127.0.0.1/", session);
        // _type selects the policy subtype, and TimeBased must yield a
        // TimeBasedTouchPointPolicyResponse.
        String json = "{\"activated\":true,\"pollingInterval\":600,\"authorizationType\":\"Bearer\","
                + "\"touchpointPolicy\":{\"_type\":\"TimeBased\",\"minSecondsBetweenInteractions\":90}}";

        // Uses the client's own converter, so the test covers the converter configuration the
        // client builds, including how it reads _type.
        GetInAppConfigResponse config = (GetInAppConfigResponse) client.getRetrofit()
                .responseBodyConverter(GetInAppConfigResponse.class, new Annotation[0])
                .convert(ResponseBody.create(json, MediaType.get("application/json")));

        assertEquals(Long.valueOf(600), config.getPollingInterval());
        assertEquals(AuthorizationTypeResponse.Bearer, config.getAuthorizationType());
        assertEquals(Integer.valueOf(90),
                ((TimeBasedTouchPointPolicyResponse) config.getTouchpointPolicy()).getMinSecondsBetweenInteractions());
    }

    /**
     * count is stored as a string, so the numeric trigger has to parse it before comparing.
     */
    private static InAppClickEvent click(String count) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("count", count);
        return new InAppClickEvent("buy", 0, properties);
    }

    /**
     * True only when every rule accepts the password, and it stops at the first rule that refuses.
     */
    private static boolean allValid(List<PasswordRule> rules, String password) {
        for (PasswordRule rule : rules) {
            if (!rule.isValid(password)) {
                return false;
            }
        }
        return true;
    }
}
