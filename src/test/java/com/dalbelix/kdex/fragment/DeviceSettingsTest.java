/*
 * Opens the connected simulated meter's settings hub through SettingsHub and checks the items
 * shown and what the screens opened from it do. The tests cover disconnecting from the connection
 * panel, device information, removing the device, beacon mode, copying a station's id, and network
 * settings after reconnecting. openSettings connects AppStart.meter() or a given meter, opens its
 * hub and returns the activity; AlertsTest reuses it. texts reads every text under the activity's
 * window.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import app.model.realm.DeviceRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.SharedStateHolder;
import device.DeviceInfo2;
import io.realm.Realm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import sim.SimulatedMeter;

/** The device settings hub and the screens it opens (jobs B2 disconnect, B4, B6, B8). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /** Connects the meter and opens its settings from its row on the devices screen. */
    static Activity openSettings() throws Exception {
        // Uses the default simulated meter. A test that changes the meter first, such as renaming
        // it as a station, uses the overload.
        return openSettings(AppStart.meter());
    }

    /** As {@link #openSettings()}, for the given meter in range. */
    static Activity openSettings(SimulatedMeter meter) throws Exception {
        return com.dalbelix.kdex.SettingsHub.open(meter);
    }

    @Test
    public void settingsHubShowsTheConnectedMetersItems() throws Exception {
        Activity activity = openSettings();
        List<String> shown = texts(activity);
        // The hub must show the meter's name and each of these labels as exact texts.
        for (String item : new String[] {SimulatedMeter.NAME, "Device information", "Manage data", "Beacon Mode On", "Network settings"}) {
            assertTrue(item + " in " + shown, shown.contains(item));
        }
    }

    @Test
    public void tappingTheConnectionPanelAndConfirmingDisconnects() throws Exception {
        Activity activity = openSettings();
        AppStart.tap(activity, R.id.progress_panel);
        // The panel tap alone does not disconnect; the disconnect happens only after yes is
        // answered.
        com.dalbelix.kdex.SettingsHub.answer(activity.getString(R.string.action_yes));
        AppStart.until(() -> !AppStart.meterDevice().connected, 10);
        // Besides dropping the connection, the device is flagged userDisconnected.
        assertTrue(AppStart.meterDevice().userDisconnected);
    }

    @Test
    public void deviceInformationShowsWhatTheMeterReported() throws Exception {
        Activity activity = openSettings();
        AppStart.tap(activity, R.id.device_info_item);
        List<String> shown = texts(activity);
        // The information screen must show this value the meter reported, matched as exact text.
        assertTrue(shown.toString(), shown.contains("2412345"));
    }

    @Test
    public void removeDeviceForgetsTheMeter() throws Exception {
        Activity activity = openSettings();
        AppStart.tap(activity, R.id.manage_data_item);
        AppStart.tap(activity, R.id.manage_data_remove_button);
        com.dalbelix.kdex.SettingsHub.answer(activity.getString(R.string.button_confirm));
        // Removal must both forget the meter in the shared state and delete its Realm record.
        assertNull(SharedStateHolder.getInstance().findByName(SimulatedMeter.ADDRESS));
        Realm realm = Realm.getDefaultInstance();
        assertNull(realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst());
        realm.close();
    }

    @Test
    public void beaconModeSendsItsCommandToTheMeter() throws Exception {
        Activity activity = openSettings();
        AppStart.tap(activity, R.id.beacon_mode_item);
        // The command reaches the meter asynchronously, so the test waits for it and then compares
        // the exact bytes.
        AppStart.until(() -> SimulatedMeter.current().command != null, 10);
        assertArrayEquals(new byte[] {125, 1, 0, 0, 0}, SimulatedMeter.current().command);
        // The beacon-mode title is read from the latest dialog's own window; the activity's texts
        // serve only as the failure message.
        assertTrue(texts(activity).toString(), AppStart.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.beacon_mode_title)));
    }

    @Test
    public void aStationsOrcnetIdIsCopiedAndItsPageOpened() throws Exception {
        SimulatedMeter station = AppStart.meter();
        // With this name the meter counts as a station, and its id is the part after WS_ split
        // into colon-separated pairs: 0A1B2C3D gives 0A:1B:2C:3D.
        station.name = "WS_0A1B2C3D";
        Activity activity = openSettings(station);
        AppStart.tap(activity, R.id.reset_device_item);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("0A:1B:2C:3D", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        com.dalbelix.kdex.SettingsHub.answer(activity.getString(R.string.action_open));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The page opened is the portal prefix string followed by the copied id.
        assertEquals(activity.getString(R.string.device_portal_url_prefix) + "0A:1B:2C:3D", opened.getDataString());
    }

    @Test
    public void aMeterThatIsNoStationHasNoIdToCopy() throws Exception {
        Activity activity = openSettings();
        AppStart.tap(activity, R.id.reset_device_item);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // For a meter whose name does not mark it as a station, nothing is put on the clipboard.
        assertFalse(clipboard.hasPrimaryClip());
    }

    @Test
    public void settingsOpenedWhileDisconnectedOpenNetworkSettingsOnceConnected() throws Exception {
        Activity activity = openSettings();
        AppStart.tap(activity, R.id.progress_panel);
        com.dalbelix.kdex.SettingsHub.answer(activity.getString(R.string.action_yes));
        AppStart.until(() -> !AppStart.meterDevice().connected, 10);
        // back on the settings from a screen they open: their view is made again while disconnected
        AppStart.tap(activity, R.id.device_info_item);
        AppStart.nav(activity).popBackStack();
        AppStart.idle();
        // Tapping the panel while disconnected reconnects. The wait is longer than elsewhere
        // because the meter must become ready and the network item must appear.
        AppStart.tap(activity, R.id.progress_panel);
        AppStart.until(() -> AppStart.meterDevice().isReady() && texts(activity).contains("Network settings"), 60);
        AppStart.tapText(activity, "Network settings");
        assertEquals(R.id.networkSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
    }
}
