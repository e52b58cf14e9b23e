/*
 * Checks that the measurements screen's keep-connected task connects a dropped meter link again,
 * but only while a recording runs. recordAndDrop connects the simulated meter, optionally starts a
 * recording from the banner, drops the link and waits for the disconnect. The recording test stops
 * the task in finally so it cannot affect later tests.
 */
package com.dalbelix.kdex.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import device.DeviceInfo2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sim.SimulatedMeter;

/** Job B11: the shipped model keeps its meter connected: a link dropped during a recording is connected again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class KeepConnectedTest {
    /** Starts the app, connects the meter, records on the hub (when asked) and drops the link. */
    static DeviceInfo2 recordAndDrop(boolean record) throws Exception {
        SimulatedMeter meter = AppStart.meter();
        // The activity is kept in a static field so the finally block can reach the screen's view
        // model.
        activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        DeviceInfo2 device = AppStart.connect(activity);
        AppStart.tap(activity, R.id.stats);
        // Tapping the measurements banner starts the recording.
        if (record) AppStart.tap(activity, R.id.measurements_banner);
        meter.dropLink();
        // The drop must be seen first, or a later connected check would pass without any
        // reconnection.
        AppStart.until(() -> !device.connected, 10);
        return device;
    }

    static Activity activity;

    @Test
    public void aDroppedLinkIsConnectedAgainWhileRecording() throws Exception {
        DeviceInfo2 device = recordAndDrop(true);
        try {
            AppStart.until(() -> device.connected, 20);
            assertTrue(device.connected);
        } finally {
            // the keeping stops with the measurements screen's model; no later test sees it
            new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) activity)
                    .get(app.viewmodel.MeasurementsViewModel.class).keepConnectedTask.running = false;
        }
    }

    @Test
    public void withoutARecordingADroppedLinkStaysDropped() throws Exception {
        DeviceInfo2 device = recordAndDrop(false);
        try {
            // until throws AssertionError once the 8 seconds pass, and that failure is the
            // expected outcome here.
            AppStart.until(() -> device.connected, 8);
        } catch (AssertionError expected) {
            // not connected again past the keep-connected check interval (5 s)
        }
        assertFalse(device.connected);
    }
}
