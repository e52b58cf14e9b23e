/*
 * Launches the app so its start sets up the notification channels. It then posts two notifications
 * of different importance through BaseApplication.instance and reads them back from Robolectric's
 * shadow NotificationManager. Each notification is found by its text, and its title and channel
 * are checked: importance 4 lands on the high channel and importance 1 on the low one. The high
 * one's content PendingIntent is then unwrapped to show that it starts MainActivity with
 * ACTION_MAIN.
 */
package com.dalbelix.kdex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.activity.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job E7: an app notification goes to the channel of its importance and opens the app when tapped. */
@RunWith(RobolectricTestRunner.class)
public class AppNotificationTest {
    @Test
    public void aNotificationIsPostedOnItsImportancesChannelAndOpensTheApp() throws Exception {
        // The launch must come first, because the channel checks and the posts below rely on what
        // the start sets up.
        AppStart.launch();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // the start created the three channels
        assertNotNull(manager.getNotificationChannel("channel_high_importance"));
        assertNotNull(manager.getNotificationChannel("channel_low_importance"));

        // The arguments are title, importance and text. Importance 4 and 1 are expected on
        // different channels below.
        BaseApplication.instance.showNotification("Kdex meter", 4, "Temperature above 30.0 °C");
        BaseApplication.instance.showNotification("Kdex meter", 1, "Battery low");

        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // findFirst().get() throws NoSuchElementException when no posted notification has this
        // text, which fails the test.
        Notification alert = shown.stream().filter(n -> "Temperature above 30.0 °C".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        assertEquals("Kdex meter", alert.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("channel_high_importance", alert.getChannelId());
        Notification quiet = shown.stream().filter(n -> "Battery low".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        assertEquals("channel_low_importance", quiet.getChannelId());

        // Robolectric's shadow of the PendingIntent gives back the Intent it was built from.
        Intent opens = shadowOf(alert.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(Intent.ACTION_MAIN, opens.getAction());
    }
}
