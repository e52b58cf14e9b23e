/*
 * Checks that a meter with firmware below the minimum set for the model stops the connection
 * sequence. The test lowers the simulated meter's firmware, connects, waits for the Firmware
 * Update Required dialog and checks its message. It then checks that the sequence's later steps
 * never ran.
 */
package com.dalbelix.kdex.service.connectionsequence;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import device.DeviceInfo2;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sim.SimulatedMeter;

/** Job F2: the firmware check of the connection sequence: a meter below the model's minimum firmware. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareCheckTest {
    @Test
    public void aMeterBelowTheMinimumFirmwareIsReportedOnTheDevicesScreen() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        meter.firmware = "0.9"; // app_settings.json: MinDeviceFw 1.0
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        DeviceInfo2 device = AppStart.connect(activity);
        // The dialog is polled for up to 30 seconds because the check runs partway through the
        // connection sequence.
        AppStart.until(() -> SettingsHub.dialog().contains("Firmware Update Required"), 30);
        List<String> dialog = SettingsHub.dialog();
        // The message names the minimum version, 1.0, that the meter's 0.9 falls below.
        assertTrue(dialog.toString(), dialog.contains("This device needs firmware version 1.0 or later. Please update the firmware from the device settings."));
        // the check is the sequence's end: the meter is never signalled ready, its clock never set
        assertFalse("SignalReady never ran", device.readySignaled);
        // The simulated meter's clock stays null because the sequence never reached the step that
        // sets it.
        assertNull("the clock was not set", meter.clock);
    }
}
