/*
 * Checks that a high alert stored with a device in Realm comes back as that device's alert list
 * after an app restart, and that readings fed to the list fire it once per crossing.
 * restoredMeterWithAlert() writes the device record with one alert, relaunches the app and fetches
 * the restored connection. read() hands single readings straight to the alert check, and history()
 * reads back the stored alert entries. The test steps readings across the limit and the clear
 * value, checking the active flag, e-mail, notification, history and SMS after each step.
 */
package device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Process;
import app.model.realm.DeviceRecord;
import app.model.realm.LabelRecord;
import app.model.realm.SessionRecord;
import app.model.realm.TokenRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.DeviceManager;
import com.dalbelix.kdex.service.AlertInfoEvent;
import io.realm.Realm;
import io.realm.RealmList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import thermal.units.MeasurementUnits;

/**
 * Job E5's trigger: the alerts stored with a device are its alert list when the app restores it, and
 * a reading crossing a high alert's limit fires it once (notification, e-mail, SMS, history); it
 * fires again only after the reading has gone back below its clear value.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertCheckTest {
    /**
     * The stored record's key: written with setModel, passed to findByName to fetch the restored
     * device, and used as the deviceId that history() filters on.
     */
    static final String ADDRESS = "C4:64:E3:55:00:09";

    /** A KD-5500 the app stored earlier, with a high temperature alert (quantity 2, its group's base unit 96, °C) at 30, cleared below 29. */
    static DeviceConnection restoredMeterWithAlert() throws Exception {
        AppStart.launch();
        // Realm accepts copyToRealm only inside a write transaction, so the record is built and
        // copied between beginTransaction and commitTransaction.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        {
            Realm r = realm;
            DeviceRecord record = new DeviceRecord();
            record.setModel(ADDRESS);
            record.setVendor("KD-5500 0009");
            LabelRecord sensor = new LabelRecord();
            sensor.setText("KD-5500");
            RealmList sensors = new RealmList();
            sensors.add(sensor);
            record.setSensors(sensors);
            SessionRecord alert = new SessionRecord("hot", "Temperature");
            alert.rank = 1;
            alert.enabled = true;
            alert.setStartOffset(96);
            alert.setEndOffset(2);
            // ratio is the limit the reading must rise above (30.5 fires, 29.5 does not fire
            // again), and scale is the clear value it must fall below to re-arm (28.5 clears), as
            // the test's steps show.
            alert.ratio = 30.0;
            alert.scale = 29.0;
            alert.archived = true;
            alert.tags = new RealmList();
            alert.tags.add("ops@example.com");
            alert.pinned = true;
            alert.labels = new RealmList();
            alert.labels.add("555 123 4567");
            RealmList alerts = new RealmList();
            alerts.add(alert);
            record.alerts = alerts;
            r.copyToRealm(record);
        }
        realm.commitTransaction();
        realm.close();
        // the next start of the app restores the stored meter
        ShadowProcess.setPid(Process.myPid() + 1);
        AppStart.launch();
        return (DeviceConnection) DeviceManager.getInstance().findByName(ADDRESS);
    }

    /**
     * Feeds one reading, a single MeasurementUnits built from the Celsius value, straight to the
     * restored alert list's check without Bluetooth, then calls AppStart.idle() before the caller
     * asserts.
     */
    static void read(DeviceConnection meter, double celsius) {
        meter.alertEvents.check(meter, Arrays.asList(new MeasurementUnits(celsius, 2, 28)));
        AppStart.idle();
    }

    /**
     * copyFromRealm detaches the results, so the returned list stays readable after the instance
     * is closed.
     */
    static List<TokenRecord> history() {
        Realm realm = Realm.getDefaultInstance();
        List<TokenRecord> kept = realm.copyFromRealm(realm.where(TokenRecord.class).equalTo("deviceId", ADDRESS).findAll());
        realm.close();
        return kept;
    }

    @Test
    public void aReadingAboveTheLimitFiresTheAlertOnceUntilItClears() throws Exception {
        DeviceConnection meter = restoredMeterWithAlert();
        assertEquals(1, meter.alertEvents.eventsList.size());
        AlertInfoEvent alert = (AlertInfoEvent) meter.alertEvents.eventsList.get(0);
        assertEquals("hot", alert.alert.headline);
        // Waits up to 100 × 50 ms = 5 s for an AlertInfoEvent subscriber on the default EventBus,
        // so the first crossing is not posted before anything listens.
        for (int i = 0; i < 100 && !EventBus.getDefault().hasSubscriberForEvent(AlertInfoEvent.class); i++) Thread.sleep(50);

        // 28.0 is below the clear value, so the alert starts inactive and 31.4 is a rise across
        // the limit of 30.
        read(meter, 28.0);
        read(meter, 31.4);
        assertTrue(alert.active);
        assertTrue(AppStart.mail.waitForIncomingEmail(5000, 1));
        String body = (String) AppStart.mail.getReceivedMessages()[0].getContent();
        // The text shows limit and reading as 86.0 and 88.5, which are 30 and 31.4 °C in
        // Fahrenheit (31.4 × 1.8 + 32 = 88.52).
        assertTrue(body, body.contains("Temperature above 86.0: 88.5"));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> "Temperature above 86.0: 88.5".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        assertEquals("channel_high_importance", shown.getChannelId());
        // History and SMS arrive off the test thread, so each is polled for up to 5 s before its
        // assertion.
        for (int i = 0; i < 100 && history().isEmpty(); i++) Thread.sleep(50);
        assertEquals("Temperature above 86.0: 88.5", history().get(0).getScope());
        for (int i = 0; i < 100 && AppStart.server.sms.stream().noneMatch(s -> s.fields.get("Body").contains("Temperature above 86.0: 88.5")); i++) Thread.sleep(50);
        assertTrue(AppStart.server.sms.stream().anyMatch(s -> s.fields.get("Body").contains("Temperature above 86.0: 88.5")));

        // still above, then between the clear value and the limit: no new alert
        read(meter, 32.0);
        read(meter, 29.5);
        assertTrue(alert.active);
        // below the clear value the alert re-arms, and the next crossing fires again
        read(meter, 28.5);
        assertFalse(alert.active);
        read(meter, 30.5);
        assertTrue(AppStart.mail.waitForIncomingEmail(5000, 2));
        // Exactly two messages: 32.0 and 29.5 sent none, and the re-armed crossing at 30.5 sent
        // the second.
        assertEquals(2, AppStart.mail.getReceivedMessages().length);
    }
}
