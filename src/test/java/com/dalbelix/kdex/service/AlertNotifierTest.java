/*
 * Checks that an alert posted on the EventBus is sent by e-mail and SMS and stored in the alert
 * history. The tests reach the alert sender through AppStart's mail server and local SMS server,
 * and they read the stored history with Realm. The app must be started and its sender registered
 * before anything is posted, so awaitNotifier comes first. SMS counts are taken as a baseline
 * because the server's list is kept between tests.
 */
package com.dalbelix.kdex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import app.model.realm.TokenRecord;
import com.dalbelix.kdex.AppStart;
import io.realm.Realm;
import java.util.Arrays;
import java.util.List;
import java.util.Collections;
import javax.mail.internet.MimeMessage;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import replacement.LocalServer;

/** Job E5: a fired alert goes out by e-mail (SMTP) and SMS (the SMS REST API) and is kept in the alert history. */
@RunWith(RobolectricTestRunner.class)
public class AlertNotifierTest {
    /**
     * The alert's device address, which is also the token the history record is checked against.
     */
    static final String DEVICE = "D0:5E:A1:00:00:01";

    /** The app's alert sender, once its thread has registered it for alert events. */
    static void awaitNotifier() throws InterruptedException {
        // The poll waits up to 100 times 50 ms, about 5 seconds, then the assert fails if no
        // subscriber has appeared.
        for (int i = 0; i < 100 && !EventBus.getDefault().hasSubscriberForEvent(AlertInfoEvent.class); i++) Thread.sleep(50);
        assertTrue("alert sender registered", EventBus.getDefault().hasSubscriberForEvent(AlertInfoEvent.class));
    }

    /**
     * The flags are email, sms, enabled and force in that order. The alert's limit is 30.0, and it
     * goes to one address and one number.
     */
    static AlertInfoEvent alert(String message, boolean email, boolean sms, boolean enabled, boolean force) {
        AlertInfoEvent.Alert alert = new AlertInfoEvent.Alert("a1", "Temperature", 1, 1, 30.0, 0, 0);
        AlertInfoEvent.Rule rule = new AlertInfoEvent.Rule(enabled, email, Collections.singletonList("ops@example.com"),
                sms, Collections.singletonList("555 123 4567"));
        return new AlertInfoEvent(alert, rule, DEVICE, message, "Kdex meter", "Kdex alert", force);
    }

    static List<TokenRecord> history(String message) {
        Realm realm = Realm.getDefaultInstance();
        // Results are copied out of Realm so they can still be read after the instance is closed.
        List<TokenRecord> found = realm.copyFromRealm(realm.where(TokenRecord.class).equalTo("message", message).findAll());
        realm.close();
        return found;
    }

    static List<TokenRecord> awaitHistory(String message) throws InterruptedException {
        // The history is written on the sender's thread, so it is polled for up to about 5
        // seconds.
        for (int i = 0; i < 100 && history(message).isEmpty(); i++) Thread.sleep(50);
        return history(message);
    }

    @Test
    public void aFiredAlertIsMailedTextedAndKept() throws Exception {
        AppStart.launch();
        awaitNotifier();
        // The server's SMS list grows across tests, so only entries past this count belong to this
        // test.
        int texts = AppStart.server.sms.size();

        EventBus.getDefault().post(alert("Temperature above 30.0 °C: 31.4 °C", true, true, true, false));

        // The mail server is given up to 5 seconds to receive one message.
        assertTrue(AppStart.mail.waitForIncomingEmail(5000, 1));
        MimeMessage mail = AppStart.mail.getReceivedMessages()[0];
        assertEquals("Kdex alert", mail.getSubject());
        assertEquals("ops@example.com", mail.getAllRecipients()[0].toString());
        assertTrue(mail.getFrom()[0].toString().contains("alerts@kdex.example"));
        assertTrue(((String) mail.getContent()).contains("Temperature above 30.0 °C: 31.4 °C"));

        for (int i = 0; i < 100 && AppStart.server.sms.size() == texts; i++) Thread.sleep(50);
        LocalServer.Sms sms = AppStart.server.sms.get(texts);
        assertEquals("AC0000000000000000000000000000kdex", sms.account);
        // The SMS API call authenticates with HTTP Basic, the account and token joined by a colon
        // and Base64-encoded without line breaks.
        assertEquals("Basic " + Base64.encodeToString("AC0000000000000000000000000000kdex:local-token".getBytes(), Base64.NO_WRAP),
                sms.authorization);
        // A number entered without a country code is sent with +1 in front.
        assertEquals("+1555 123 4567", sms.fields.get("To"));
        assertEquals("+15550100000", sms.fields.get("From"));
        // the text is 7-bit ASCII: the degree signs are dropped
        assertTrue(sms.fields.get("Body"), sms.fields.get("Body").contains("Temperature above 30.0 C: 31.4 C"));

        List<TokenRecord> kept = awaitHistory("Temperature above 30.0 °C: 31.4 °C");
        assertEquals(1, kept.size());
        // The history record keeps the device address as its token.
        assertEquals(DEVICE, kept.get(0).getToken());
    }

    @Test
    public void twoAlertsFiredByOneReadingAreBothKeptAndTheNextSaveCompletes() throws Exception {
        android.app.Activity activity = com.dalbelix.kdex.fragment.AlertsTest.addTemperatureAlert("80.0");
        AppStart.tap(activity, com.dalbelix.kdex.R.id.manage_alerts_add_button);
        AppStart.tapText(activity, "Temperature");
        com.dalbelix.kdex.fragment.AlertsTest.fillAndSave(activity, "81.0", "lab@example.com", "555 765 4321", true);
        // This warms the meter past 84 °F, so one reading crosses both the 80.0 and 81.0 limits
        // and should store two history entries.
        sim.SimulatedMeter.current().warmer = 60; // 29.1 to 29.7 °C: above 84 °F, past both limits at once
        AppStart.until(() -> com.dalbelix.kdex.fragment.AlertsTest.history().size() == 2, 10);
        assertTrue(AppStart.mail.waitForIncomingEmail(5000, 2));

        // the store takes the next save: an edited limit is kept
        AppStart.tapText(activity, "80.0");
        com.dalbelix.kdex.fragment.AlertsTest.fillAndSave(activity, "90.0", "ops@example.com", "555 123 4567", true);
        // The edited limit of 90 °F is stored in Celsius: (90 − 32) / 1.8 ≈ 32.22.
        assertTrue(com.dalbelix.kdex.fragment.AlertsTest.storedAlerts().stream().anyMatch(a -> Math.abs(a.getRatio() - (90 - 32) / 1.8) < 1e-9));
    }

    @Test
    public void aDisabledRuleSendsNothingButTheAlertIsStillKept() throws Exception {
        AppStart.launch();
        awaitNotifier();
        int texts = AppStart.server.sms.size();

        EventBus.getDefault().post(alert("Humidity below 20 %", true, true, false, false));

        // A disabled rule still records the alert in the history.
        assertEquals(1, awaitHistory("Humidity below 20 %").size());
        assertEquals(0, AppStart.mail.getReceivedMessages().length);
        assertEquals(texts, AppStart.server.sms.size());
    }

    @Test
    public void aForcedTestMessageGoesOutEvenWhenTheRuleIsOffAndABadNumberGetsNoSms() throws Exception {
        AppStart.launch();
        awaitNotifier();
        int texts = AppStart.server.sms.size();
        // The rule is off, and its only SMS number, 12, is one the sender does not text.
        AlertInfoEvent.Rule rule = new AlertInfoEvent.Rule(false, true, Arrays.asList("ops@example.com"), true, Arrays.asList("12"));
        // A forced message has no alert, only a rule, and force lets the e-mail through even
        // though the rule is off.
        EventBus.getDefault().post(new AlertInfoEvent(null, rule, DEVICE, "Test message", "Kdex meter", "Kdex test", true));

        assertTrue(AppStart.mail.waitForIncomingEmail(5000, 1));
        assertEquals("Kdex test", AppStart.mail.getReceivedMessages()[0].getSubject());
        // Waiting for the history gives the SMS step time to run before the count is compared.
        awaitHistory("Test message");
        assertEquals(texts, AppStart.server.sms.size());
    }

    @Test
    public void aPhoneNumberTypedWithItsCountryCodeIsTextedOnceWithThatCode() throws Exception {
        // The server may not exist before the first launch in this process, so the baseline then
        // falls back to 0.
        int texts = AppStart.server == null ? 0 : AppStart.server.sms.size();
        android.app.Activity activity = com.dalbelix.kdex.SettingsHub.open();
        AppStart.tap(activity, com.dalbelix.kdex.R.id.measurement_alerts_item);
        AppStart.tap(activity, com.dalbelix.kdex.R.id.manage_alerts_add_button);
        AppStart.tapText(activity, "Temperature");
        // a number written with its country code, as the editor accepts it
        com.dalbelix.kdex.fragment.AlertsTest.fillAndSave(activity, "70.0", "ops@example.com", "+1 (555) 123-4567", true);

        // the meter's next reading is above the limit
        AppStart.until(() -> AppStart.server.sms.size() > texts, 10);
        // Spaces, brackets and dashes are removed and the typed +1 is kept without a second
        // country code being added.
        assertEquals("+15551234567", AppStart.server.sms.get(texts).fields.get("To"));
    }
}
