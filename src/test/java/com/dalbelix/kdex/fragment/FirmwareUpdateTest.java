package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.SettingsHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job F1: the firmware update from the device settings (server's firmware list and file, the meter's bootloader). */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    static Notification keepAliveNotification() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getNotification(12897);
    }

    /** Opens Firmware update on the hub, waits for the server's answer and confirms the update. */
    static Activity update() throws Exception {
        Activity activity = SettingsHub.open();
        SettingsHub.keepAlive();
        AppStart.tapText(activity, "Firmware update");
        try {
            AppStart.until(() -> SettingsHub.dialog().contains("Update Available"), 10);
        } catch (AssertionError e) {
            throw new AssertionError("no update offered: " + SettingsHub.dialog() + " on " + SettingsHub.texts(activity));
        }
        SettingsHub.answer("Update");
        return activity;
    }

    @Test
    public void aNewerFirmwareIsDownloadedSentToTheMeterAndInstalled() throws Exception {
        Activity activity = update();
        AppStart.until(() -> SettingsHub.dialog().contains("The update is finished."), 30);
        assertEquals("1.3", SettingsHub.meter.firmware);
        assertTrue(SettingsHub.texts(activity).toString(), SettingsHub.texts(activity).contains("100"));
        Notification progress = keepAliveNotification();
        assertEquals("Updating", progress.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("100%", progress.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aFileNotMadeForTheMeterIsRefusedByIt() throws Exception {
        // the same header as the served file, with another model's image
        StringBuilder upg = new StringBuilder("KDEX UPG 1\n");
        while (upg.length() < 1024) upg.append('\0');
        upg.setCharAt(209, (char) 4); // binary image at 1024, 80 bytes; Bluetooth image at 1104, 16 bytes
        upg.setCharAt(212, (char) 80);
        upg.setCharAt(336, (char) 0x50);
        upg.setCharAt(337, (char) 4);
        upg.setCharAt(340, (char) 16);
        String image = "KD-3000 FW 9.9\n";
        while (image.length() < 80) image += "-";
        upg.append(image).append("KD-3000 BLE 9.9\n");
        AppStart.serve("firmware/kd5500_fw_1_3.bin", upg.toString());
        try {
            update();
            AppStart.until(() -> SettingsHub.dialog().contains("The firmware update did not finish. Please try again."), 30);
        } finally {
            AppStart.serve("firmware/kd5500_fw_1_3.bin", null);
        }
        assertEquals("1.2", SettingsHub.meter.firmware);
        assertEquals("Update stopped", keepAliveNotification().extras.getString(Notification.EXTRA_TITLE));
    }
}
