/*
 * Adds temperature alerts to the simulated meter through its settings and the alert editor, then
 * checks the alert list, the stored Realm records and what a fired alert sends.
 * addTemperatureAlert walks from the meter's settings to the editor, and fillAndSave fills the
 * editor and saves it through the toolbar menu. storedAlerts and history read the device's alerts
 * and its fired entries from the default Realm. They copy the records out before closing the
 * realm, so callers can use them afterwards. To prove that something did not happen, the tests
 * wait on AppStart.until with a short timeout and catch the AssertionError it throws when the
 * condition stays false.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import app.model.realm.DeviceRecord;
import app.model.realm.SessionRecord;
import app.model.realm.TokenRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import io.realm.Realm;
import java.util.List;
import javax.mail.internet.MimeMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sim.SimulatedMeter;

/**
 * A device's alerts from the start (jobs E1-E3, E5, E8): listed, added by measurement, edited,
 * deleted, and fired by the simulated meter's reading (e-mail, SMS, notification history). The
 * meter's temperature reads 23.1 to 23.7 °C (73.6 to 74.7 °F); limits are typed in the default units, °F.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertsTest {
    /**
     * Collects the texts shown under the activity window's decor view, which covers everything in
     * that window.
     */
    static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /** On the alert editor: types the limit and contacts, sets the e-mail, SMS and enabled switches, saves. */
    public static void fillAndSave(Activity activity, String limit, String email, String phone, boolean on) {
        ((EditText) activity.findViewById(R.id.edit_alert_value_input)).setText(limit);
        ((EditText) activity.findViewById(R.id.edit_alert_name_input)).setText(email);
        ((EditText) activity.findViewById(R.id.edit_alert_contact_input)).setText(phone);
        // Every section row holds a switch with the same id, switch_row_switch, so each lookup
        // starts from its section. Looking up from the activity would always return the first
        // match.
        for (int section : new int[] {R.id.edit_alert_email_section, R.id.edit_alert_sms_section, R.id.edit_alert_enabled_section}) {
            ((SwitchCompat) activity.findViewById(section).findViewById(R.id.switch_row_switch)).setChecked(on);
        }
        ((Toolbar) activity.findViewById(R.id.edit_alert_toolbar)).getMenu().performIdentifierAction(R.id.menu_save_item, 0);
        // Idling after the save lets the save and the navigation back to the list finish before
        // the caller reads the screen.
        AppStart.idle();
    }

    /** From the meter's settings: its alert list, add, Temperature, the editor filled and saved. */
    public static Activity addTemperatureAlert(String limit) throws Exception {
        // Every alert test starts from a connected meter's settings, so each one also depends on
        // the simulated meter connecting.
        Activity activity = DeviceSettingsTest.openSettings();
        AppStart.tap(activity, R.id.measurement_alerts_item);
        AppStart.tap(activity, R.id.manage_alerts_add_button);
        AppStart.tapText(activity, "Temperature");
        fillAndSave(activity, limit, "ops@example.com", "555 123 4567", true);
        // Saving returns to the alerts list, whose texts the tests read next.
        assertEquals(R.id.manageAlertsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        return activity;
    }

    public static List<SessionRecord> storedAlerts() {
        Realm realm = Realm.getDefaultInstance();
        // findFirst returns null when the meter has no stored record, and the next line then
        // throws.
        DeviceRecord record = realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst();
        // copyFromRealm detaches the records, so they stay readable after the realm closes; the
        // managed list could not be read once the realm is closed.
        List<SessionRecord> alerts = realm.copyFromRealm(record.getAlerts());
        realm.close();
        return alerts;
    }

    public static List<TokenRecord> history() {
        Realm realm = Realm.getDefaultInstance();
        // Fired alerts are kept as TokenRecords under the device id. Their scope holds the fired
        // message, as the assertions below read it.
        List<TokenRecord> kept = realm.copyFromRealm(realm.where(TokenRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findAll());
        realm.close();
        return kept;
    }

    @Test
    public void anAlertAddedOnTheMetersTemperatureFiresWhenTheReadingCrossesIt() throws Exception {
        // The SMS count taken now is the baseline, so get(texts) below reads the first message
        // sent during this test. The count is 0 while the server is still null.
        int texts = AppStart.server == null ? 0 : AppStart.server.sms.size();
        // 70.0 °F is about 21.1 °C, below the meter's 23.1 to 23.7 °C readings, so the next
        // reading crosses the limit.
        Activity activity = addTemperatureAlert("70.0");
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("Temperature") && shown.contains("High alert") && shown.contains("70.0"));

        // the meter's next reading is above the limit
        AppStart.until(() -> AppStart.mail.getReceivedMessages().length > 0, 10);
        MimeMessage mail = AppStart.mail.getReceivedMessages()[0];
        assertEquals("ops@example.com", mail.getAllRecipients()[0].toString());
        assertTrue(mail.getSubject(), mail.getSubject().contains(SimulatedMeter.NAME));
        // The body must show the limit and a reading in °F; 73.6 to 74.7 °F matches 7[3-5]\.\d.
        assertTrue((String) mail.getContent(), ((String) mail.getContent()).matches("(?s).*above 70\\.0: 7[3-5]\\.\\d.*"));
        AppStart.until(() -> AppStart.server.sms.size() > texts, 10);
        // The typed number "555 123 4567" is sent with +1 in front of it.
        assertEquals("+1555 123 4567", AppStart.server.sms.get(texts).fields.get("To"));
        AppStart.until(() -> !history().isEmpty(), 10);
        assertTrue(history().get(0).getScope().contains("above 70.0"));
        // it stays fired while the readings stay above: no second e-mail
        try {
            // A second e-mail within this wait reaches the IllegalStateException, which is not
            // caught and fails the test. A timeout throws the AssertionError that is caught below.
            AppStart.until(() -> AppStart.mail.getReceivedMessages().length > 1, 3);
            throw new IllegalStateException("fired again");
        } catch (AssertionError stillOne) {
            assertEquals(1, AppStart.mail.getReceivedMessages().length);
        }
    }

    @Test
    public void aLimitTypedInFahrenheitFiresWhenTheMeterCrossesItAndNotBefore() throws Exception {
        // 75.0 °F is about 23.9 °C, above the meter's top reading of 23.7 °C, so the alert must
        // not fire until the meter warms.
        Activity activity = addTemperatureAlert("75.0");
        assertTrue(texts(activity).toString(), texts(activity).contains("75.0"));
        java.util.function.BooleanSupplier fired = () -> history().stream().anyMatch(t -> t.getScope().contains("above 75.0"));
        try {
            AppStart.until(fired, 3);
            throw new IllegalStateException("fired below 75.0 °F");
        } catch (AssertionError notYet) {
            // After the wait times out, the condition is checked once more, so a fire that arrived
            // late also fails the test.
            assertFalse(fired.getAsBoolean());
        }
        SimulatedMeter.current().warmer = 10; // 24.1 to 24.7 °C: 75.4 to 76.5 °F
        AppStart.until(fired, 10);
        // The regex accepts readings of 75.x or 76.x °F, which covers the warmed range.
        assertTrue(history().toString(), history().stream().anyMatch(t -> t.getScope().matches("(?s).*above 75\\.0: 7[56]\\.\\d.*")));
    }

    @Test
    public void anEditedAlertIsKept() throws Exception {
        Activity activity = addTemperatureAlert("30.0");
        // Tapping the shown limit opens that alert's editor, prefilled with its stored value.
        AppStart.tapText(activity, "30.0");
        assertEquals(R.id.editAlertFragment, AppStart.nav(activity).getCurrentDestination().getId());
        assertEquals("30.0", ((EditText) activity.findViewById(R.id.edit_alert_value_input)).getText().toString());
        fillAndSave(activity, "35.5", "lab@example.com", "555 765 4321", true);

        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("35.5") && !shown.contains("30.0"));
        List<SessionRecord> alerts = storedAlerts();
        // Editing must replace the alert rather than add one; the new 35.5 °F limit is stored as
        // (35.5 − 32) / 1.8 ≈ 1.94.
        assertEquals(1, alerts.size());
        assertEquals((35.5 - 32) / 1.8, alerts.get(0).getRatio(), 1e-9); // kept in °C, the meter's unit
        // The e-mail is kept as the alert's first tag and the phone number as its first label.
        assertEquals("lab@example.com", alerts.get(0).getTags().get(0));
        assertEquals("555 765 4321", alerts.get(0).getLabels().get(0));
    }

    @Test
    public void deletingAnAlertRemovesItFromTheListAndTheDevice() throws Exception {
        Activity activity = addTemperatureAlert("30.0");
        RecyclerView list = activity.findViewById(R.id.manage_alerts_list);
        // The long press on the first row selects it; tapping selected_marker then removes it, as
        // the checks below show.
        list.getChildAt(0).performLongClick();
        AppStart.idle();
        AppStart.tap(activity, R.id.selected_marker);

        assertFalse(texts(activity).toString(), texts(activity).contains("30.0"));
        assertTrue(storedAlerts().isEmpty());
        // Deletion must also reach the device object's alert events, not only the list and the
        // stored records.
        assertTrue(AppStart.meterDevice().alertEvents.eventsList.isEmpty());
    }

    @Test
    public void theNotificationHistoryListsTheFiredAlert() throws Exception {
        // 23.0 °F is about −5 °C, far below every reading, so the alert fires on the meter's first
        // reading.
        Activity activity = addTemperatureAlert("23.0");
        AppStart.until(() -> !history().isEmpty(), 10);
        // Going back from the alerts list leads to the device settings, where the notification
        // history item is tapped.
        AppStart.nav(activity).popBackStack();
        AppStart.idle();
        AppStart.tap(activity, R.id.notification_history_item);

        assertEquals(R.id.notificationHistoryFragment, AppStart.nav(activity).getCurrentDestination().getId());
        String fired = history().get(0).getScope();
        // The history screen must show the exact message stored in the first fired record.
        assertTrue(texts(activity) + " lists " + fired, texts(activity).contains(fired));
    }
}
