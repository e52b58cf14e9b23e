/*
 * Checks the keep-alive service that the app's start launches. startedByTheApp takes the START
 * intent the launch sent, runs the service with it and settles the main looper. The tests then
 * post firmware-update progress on the EventBus and read the resulting notification. They also
 * check that destroying the service, or sending it a STOP intent, releases the wake lock and ends
 * its work.
 */
package com.dalbelix.kdex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import com.dalbelix.kdex.AppStart;
import events.UpdateProgressEvent;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

/** Job E6: the app's start starts the keep-alive service: foreground notification, wake lock, firmware-update progress. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveServiceTest {
    /** The service as the system runs it for the intent the app started it with. */
    static ServiceController<KeepAliveService> startedByTheApp() throws Exception {
        Activity activity = AppStart.launch().get();
        // The launch must have started the service with action START, which the two asserts below
        // pin down.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        assertEquals("START", started.getAction());
        // The service is built with the app's own intent so it sees the same action. It is
        // created, then startCommand runs with flags 0 and start id 1.
        ServiceController<KeepAliveService> service = Robolectric.buildService(KeepAliveService.class, started).create();
        service.startCommand(0, 1);
        AppStart.idle();
        return service;
    }

    @Test
    public void theStartKeepsTheAppAliveAndShowsFirmwareUpdateProgress() throws Exception {
        ServiceController<KeepAliveService> service = startedByTheApp();
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Kdex is running", running.extras.getString(Notification.EXTRA_TITLE));
        // The wake lock checked is the latest one created, which is assumed to be the service's.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());

        UpdateProgressEvent progress = new UpdateProgressEvent();
        progress.progress = 45;
        EventBus.getDefault().post(progress);
        AppStart.idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(12897);
        assertEquals("Firmware update in progress", shown.extras.getString(Notification.EXTRA_TITLE));
        // Progress 45 shows as the text 45% and as bar progress 45.
        assertEquals("45%", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(45, shown.extras.getInt(Notification.EXTRA_PROGRESS));

        // Destroying the service must release the wake lock and unregister it from the EventBus.
        service.destroy();
        assertFalse(lock.isHeld());
        assertFalse(EventBus.getDefault().isRegistered(service.get()));
    }

    @Test
    public void aFinishedFailedUpdateShowsItsEndWithoutABarAndAStopActionStopsTheService() throws Exception {
        ServiceController<KeepAliveService> service = startedByTheApp();
        UpdateProgressEvent done = new UpdateProgressEvent();
        done.progress = 100;
        done.upgrade = true;
        // A finished upgrade that failed changes the title to Update failed.
        done.failed = true;
        EventBus.getDefault().post(done);
        AppStart.idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getNotification(12897);
        assertEquals("Update failed", shown.extras.getString(Notification.EXTRA_TITLE));
        // A maximum of 0 means the notification carries no progress bar.
        assertEquals(0, shown.extras.getInt(Notification.EXTRA_PROGRESS_MAX));

        // A STOP intent under start id 2 must clear running, release the lock and stop the service
        // itself.
        service.withIntent(new Intent("STOP")).startCommand(0, 2);
        assertFalse(service.get().running);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
