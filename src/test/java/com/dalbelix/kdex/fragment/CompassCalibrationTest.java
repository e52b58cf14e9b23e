/*
 * Opens the device settings through SettingsHub, presets the simulated meter's compass result,
 * starts a calibration and checks the outcome shown. calibrate sets compassResult before tapping
 * Calibrate and returns once "Calibrating…" is shown. The success test also checks that the
 * meter's screen field reads 2.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.SettingsHub;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job F4: the compass calibration from the device settings, run on the meter's calibration screen. */
@RunWith(RobolectricTestRunner.class)
public class CompassCalibrationTest {
    /** Starts a calibration that the meter ends with this system event (10 success, 11 failed). */
    static Activity calibrate(int result) throws Exception {
        Activity activity = SettingsHub.open();
        // Set before the taps, so the meter ends this calibration with the chosen event.
        SettingsHub.meter.compassResult = result;
        AppStart.tapText(activity, "Compass calibration");
        AppStart.tapText(activity, "Calibrate");
        assertTrue(SettingsHub.texts(activity).contains("Calibrating…"));
        return activity;
    }

    @Test
    public void calibratingPutsTheMeterOnItsCalibrationScreenAndShowsItsSuccess() throws Exception {
        Activity activity = calibrate(10);
        // A timeout in this wait fails the test, so reaching the text is itself the check.
        AppStart.until(() -> SettingsHub.texts(activity).contains("Calibration Complete"), 10);
        assertEquals(2, SettingsHub.meter.screen);
        assertTrue(SettingsHub.texts(activity).contains("The compass is calibrated."));
    }

    @Test
    public void aCalibrationTheMeterFailsShowsTheFailure() throws Exception {
        Activity activity = calibrate(11);
        // No further assertion is needed: reaching the failure text within the timeout is the
        // check.
        AppStart.until(() -> SettingsHub.texts(activity).contains("Calibration Failed"), 10);
    }
}
