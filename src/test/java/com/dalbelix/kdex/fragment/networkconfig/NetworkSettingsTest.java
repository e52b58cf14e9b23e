/*
 * Robolectric tests of the station network settings item. One configures the simulated meter's
 * name and modem parameter before opening the hub, checks that the technology is shown and that a
 * new SSID and password reach the meter's parameters; the other removes the meter's parameter
 * features and expects the firmware notice.
 */
package com.dalbelix.kdex.fragment.networkconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sim.SimulatedMeter;

/** Job F10: the station network settings item of the device settings hub. */
@RunWith(RobolectricTestRunner.class)
public class NetworkSettingsTest {
    @Test
    public void theStationsNetworkScreenShowsItsParametersAndSendsAChangedNetwork() throws Exception {
        // The meter is configured before SettingsHub.open(station), so the app connects to this
        // instance.
        SimulatedMeter station = AppStart.meter();
        station.name = "WS_0A1B2C3D";
        station.cellParams.put(2, "2"); // its modem's technology: NB-IoT
        Activity activity = SettingsHub.open(station);
        AppStart.tapText(activity, "Network settings");
        assertEquals(R.id.networkSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // Opening the screen asks a question; it must be answered Yes before the parameters are
        // read.
        SettingsHub.answer("Yes");
        AppStart.until(() -> SettingsHub.texts(activity).contains("NB-IoT"), 10);

        ((EditText) activity.findViewById(R.id.wifi_ssid_machine_value)).setText("Field office");
        ((EditText) activity.findViewById(R.id.password)).setText("secret-1");
        ((Toolbar) activity.findViewById(R.id.network_settings_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_new_network, 0);
        // Waits until the password reaches parameter 10, then checks the SSID at parameter 9.
        AppStart.until(() -> "secret-1".equals(station.cellParams.get(10)), 10);
        assertEquals("Field office", station.cellParams.get(9));
    }

    @Test
    public void aMeterWithoutNetworkParametersGetsTheFirmwareNotice() throws Exception {
        Activity activity = SettingsHub.open();
        // Drops every supported feature whose name ends in "Parameters", so the meter appears to
        // lack them when the item is tapped.
        AppStart.meterDevice().appSettings.getSupportedFeatures().removeIf(f -> f.getName().endsWith("Parameters"));
        AppStart.tapText(activity, "Network settings");
        // On failure the message shows the dialog's text and the screen's texts.
        assertTrue(SettingsHub.dialog() + " on " + SettingsHub.texts(activity),
                SettingsHub.dialog().contains(activity.getString(R.string.insufficient_firmware)));
    }
}
