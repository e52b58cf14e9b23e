/*
 * Checks two branches of the connection sequence on the simulated meter. devicesScreen starts the
 * app and skips onboarding to reach the devices list. One test reconnects a known meter and checks
 * that it is still stored only once. The other has the meter leave and checks that it stays listed
 * but not ready.
 */
package com.dalbelix.kdex.service.connectionsequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.model.realm.DeviceRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import device.DeviceInfo2;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sim.SimulatedMeter;

/** The connection sequence's branches, on the simulated meter. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionSequenceTest {
    static Activity devicesScreen() throws Exception {
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        return activity;
    }

    @Test
    public void aMeterAlreadyStoredIsNotStoredAgain() throws Exception {
        AppStart.meter();
        Activity activity = devicesScreen();
        DeviceInfo2 device = AppStart.connect(activity);
        // The first toggle disconnects, and the wait confirms it before the second toggle
        // reconnects.
        device.toggleConnection();
        AppStart.until(() -> !device.connected, 10);
        device.toggleConnection();
        // The reconnect runs the whole sequence, so it is given up to 60 seconds to reach ready
        // and signalled.
        AppStart.until(() -> device.ready && device.readySignaled, 60);
        Realm realm = Realm.getDefaultInstance();
        // Exactly one DeviceRecord must exist for the address after the second connection.
        assertEquals(1, realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findAll().size());
        realm.close();
    }

    @Test
    public void aLostConnectionLeavesTheMeterListedAsNotConnected() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        Activity activity = devicesScreen();
        DeviceInfo2 device = AppStart.connect(activity);
        // The meter leaves rather than dropping the link.
        meter.leave();
        AppStart.until(() -> !device.connected, 10);
        assertFalse(device.isReady());
        // The meter's name is still shown on the devices screen after the loss.
        assertTrue(AppStart.texts(activity.getWindow().getDecorView()).contains(SimulatedMeter.NAME));
    }
}
