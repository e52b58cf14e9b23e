/*
 * Tests the firmware update started from the device settings hub. update opens the hub, keeps the
 * link alive, taps Firmware update, waits for the server's offer and confirms it. Each test then
 * waits for a final dialog or screen text and checks the simulated meter's version and the
 * progress notification. Tests that change what the server sends build a file with upg and serve
 * it, then serve null for the same path in a finally block, so that step runs whether or not a
 * wait fails.
 */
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
    /**
     * Reads the notification posted under id 12897 through Robolectric's shadow of
     * NotificationManager, whose title and text extras show the last state of the update.
     */
    static Notification keepAliveNotification() {
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getNotification(12897);
    }

    /** A UPG file of this model's images: the header, the binary image at 1024 (80 bytes), the Bluetooth image at 1104 (16 bytes). */
    static StringBuilder upg(String model, String version) {
        // The header line is padded with NUL characters up to 1024, so the image text always
        // starts at index 1024. The fields written into the padding are the same for every model
        // and version.
        StringBuilder upg = new StringBuilder("KDEX UPG 1\n");
        while (upg.length() < 1024) upg.append('\0');
        upg.setCharAt(209, (char) 4);
        upg.setCharAt(212, (char) 80);
        upg.setCharAt(336, (char) 0x50);
        upg.setCharAt(337, (char) 4);
        upg.setCharAt(340, (char) 16);
        // The image is padded with dashes to 80 characters. The Bluetooth line for a
        // seven-character model and a three-character version, such as "KD-5500 BLE 1.3\n", is 16
        // characters, the size given in the doc comment.
        String image = model + " FW " + version + "\n";
        while (image.length() < 80) image += "-";
        return upg.append(image).append(model + " BLE " + version + "\n");
    }

    /** Opens Firmware update on the hub, waits for the server's answer and confirms the update. */
    static Activity update() throws Exception {
        Activity activity = SettingsHub.open();
        SettingsHub.keepAlive();
        AppStart.tapText(activity, "Firmware update");
        // A timeout is rethrown with the dialog and screen texts, so a missing offer shows what
        // appeared instead.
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
        // The served file is named for 1.3, so the meter reports 1.3 only after the image was sent
        // and installed.
        assertEquals("1.3", SettingsHub.meter.firmware);
        assertTrue(SettingsHub.texts(activity).toString(), SettingsHub.texts(activity).contains("100"));
        Notification progress = keepAliveNotification();
        assertEquals("Updating", progress.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("100%", progress.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aFileNotMadeForTheMeterIsRefusedByIt() throws Exception {
        // the same header as the served file, with another model's image
        AppStart.serve("firmware/kd5500_fw_1_3.bin", upg("KD-3000", "9.9").toString());
        // Only the model in the image differs from the served file.
        try {
            update();
            AppStart.until(() -> SettingsHub.dialog().contains("The firmware update did not finish. Please try again."), 30);
        } finally {
            AppStart.serve("firmware/kd5500_fw_1_3.bin", null);
        }
        // The meter refused the image, so it stays at 1.2 and the notification reads Update
        // stopped.
        assertEquals("1.2", SettingsHub.meter.firmware);
        assertEquals("Update stopped", keepAliveNotification().extras.getString(Notification.EXTRA_TITLE));
    }

    /** A file whose profile area (530-630) starts with the profile-first marker has the Bluetooth firmware updated first. */
    @Test
    public void aFileAskingForTheProfileFirstUpdatesTheBluetoothFirmwareFirst() throws Exception {
        // the server offers a newer Bluetooth firmware too
        String list = new String(java.nio.file.Files.readAllBytes(java.nio.file.Path.of("src/test/server-files/firmware/firmware_list.json")));
        // If the list does not contain exactly "BleVersion": "1.2", the replace changes nothing,
        // no second question is asked and the wait below times out.
        AppStart.serve("firmware/firmware_list.json", list.replace("\"BleVersion\": \"1.2\"", "\"BleVersion\": \"1.3\""));
        StringBuilder upg = upg("KD-5500", "1.3");
        // The marker is 24 characters and replaces exactly the characters from 530 to 554, so the
        // length and every later offset stay the same.
        upg.replace(530, 554, "UPDATE PROFILE FIRST,YES");
        AppStart.serve("firmware/kd5500_fw_1_3.bin", upg.toString());
        try {
            Activity activity = update();
            // both firmwares are new: the app asks once more before it starts
            AppStart.until(() -> SettingsHub.dialog().contains("Install the new firmware on the device now?"), 10);
            SettingsHub.answer("Update");
            try {
                AppStart.until(() -> SettingsHub.texts(activity).contains("Bluetooth Update Complete"), 10);
            } catch (AssertionError e) {
                throw new AssertionError("not the Bluetooth firmware first: " + SettingsHub.texts(activity) + ", meter at " + SettingsHub.meter.firmware);
            }
        } finally {
            AppStart.serve("firmware/firmware_list.json", null);
            AppStart.serve("firmware/kd5500_fw_1_3.bin", null);
        }
        // Bluetooth Update Complete was seen while the main firmware is still 1.2, which shows
        // that the Bluetooth image went first.
        assertEquals("1.2", SettingsHub.meter.firmware); // the main firmware not sent first
    }

    /** A download shorter than the file's header (a cut transfer) ends the update as a failed download. */
    @Test
    public void aDownloadShorterThanItsHeaderFailsTheUpdate() throws Exception {
        // The served file is the 11-character header line alone, far short of the 1024 characters
        // before the image.
        AppStart.serve("firmware/kd5500_fw_1_3.bin", "KDEX UPG 1\n");
        try {
            Activity activity = update();
            try {
                AppStart.until(() -> SettingsHub.texts(activity).contains("Download Failed"), 10);
            } catch (AssertionError e) {
                throw new AssertionError("no failed download shown: " + SettingsHub.texts(activity));
            }
        } finally {
            AppStart.serve("firmware/kd5500_fw_1_3.bin", null);
        }
        assertEquals("1.2", SettingsHub.meter.firmware);
    }
}
