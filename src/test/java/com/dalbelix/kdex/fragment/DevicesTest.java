/*
 * Drives the devices screen end to end under Robolectric: each test sets up the simulated meter
 * with AppStart.meter, launches the main activity, skips onboarding where needed, then checks the
 * visible texts, the BLE scanner, the navigation state and the Realm store. The restart tests run
 * two launches separated by AppStart.newProcess, so whatever the second launch shows must come
 * from what the first one stored.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.ble.BleScanner;
import org.robolectric.util.ReflectionHelpers;
import app.model.realm.DeviceRecord;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.DeviceManager;
import device.DeviceInfo2;
import io.realm.Realm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import sim.SimulatedMeter;

/** The devices screen (jobs B1-B3): scan, connect, the connection sequence, the stored devices. */
@RunWith(RobolectricTestRunner.class)
public class DevicesTest {
    /**
     * Collects the texts under the window's decor view only, and assertions pass the whole list as
     * their message so a failure prints what was on screen.
     */
    static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    @Test
    public void scanListsTheMeterInRange() throws Exception {
        AppStart.meter();
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains(SimulatedMeter.NAME));
        assertTrue(shown.toString(), shown.contains("Nearby devices"));
        // once the first scan has ended (30 s), a pull on the list starts the next
        org.robolectric.shadows.ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.SECONDS);
        SwipeRefreshLayout pull = activity.findViewById(R.id.swipeToRefresh);
        // After 31 seconds of looper time the first scan must have stopped and the refresh control
        // must be enabled. The listener is then read from the private mListener field and called
        // directly, standing in for the swipe gesture, and it must set the scanning flag again.
        assertFalse(BleScanner.getInstance().scanning);
        assertTrue(pull.isEnabled());
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(pull, "mListener")).onRefresh();
        assertTrue(BleScanner.getInstance().scanning);
    }

    @Test
    public void connectRunsTheConnectionSequenceToItsEndAndStoresTheMeter() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        DeviceInfo2 device = AppStart.connect(activity);
        // The ready flag, a battery level of 87 and a clock set on the simulated meter together
        // show that the whole connection sequence ran.
        assertTrue(device.readySignaled);
        assertEquals(87, device.batteryLevel);
        assertNotNull("the clock was set", meter.clock);
        assertTrue(texts(activity).toString(), texts(activity).contains("Connected devices"));
        Realm realm = Realm.getDefaultInstance();
        // The stored record is found by the meter's address in deviceId, and its vendor must hold
        // the advertised name.
        DeviceRecord stored = realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst();
        assertNotNull(stored);
        assertEquals(SimulatedMeter.NAME, stored.getVendor());
        realm.close();
    }

    @Test
    public void aStoredMeterInRangeIsConnectedAtTheNextStartAndOpensTheMeasurements() throws Exception {
        AppStart.meter();
        ActivityController<? extends Activity> first = AppStart.launch();
        AppStart.tap(first.get(), R.id.on_boarding_skip);
        AppStart.connect(first.get());
        // a newly found meter is the one shown: its settings stay on the devices screen
        assertEquals(R.id.devicesFragment, AppStart.nav(first.get()).getCurrentDestination().getId());
        // The first activity goes through pause, stop and destroy before the next start, so the
        // second launch is the only live main screen.
        first.pause().stop().destroy();

        AppStart.newProcess();
        Activity next = AppStart.launch().get();
        // Nothing is tapped on the second start, so this wait, with a limit of 60, passes only if
        // the stored meter reconnects on its own and signals ready.
        AppStart.until(() -> AppStart.meterDevice() != null && AppStart.meterDevice().readySignaled, 60);
        BottomNavigationView tabs = next.findViewById(R.id.bottom_menu);
        assertEquals(R.id.stats, tabs.getSelectedItemId());
        assertEquals(R.id.measurementsFragment, AppStart.nav(next).getCurrentDestination().getId());
    }

    @Test
    public void theStoredMeterIsListedAtTheNextStartBeforeAnyScan() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        ActivityController<? extends Activity> first = AppStart.launch();
        AppStart.tap(first.get(), R.id.on_boarding_skip);
        AppStart.connect(first.get());
        // The meter leaves range before the restart, so its listing under My devices can only come
        // from the stored record, not from a scan.
        meter.leave();
        first.pause().stop().destroy();

        AppStart.newProcess();
        Activity next = AppStart.launch().get();
        assertTrue(texts(next).toString(), texts(next).contains(SimulatedMeter.NAME));
        assertTrue(texts(next).toString(), texts(next).contains("My devices"));
        assertTrue(DeviceManager.getInstance().devices.stream().anyMatch(d -> SimulatedMeter.ADDRESS.equals(d.address)));
    }

    @Test
    public void aMeterWhoseLinkDropsMovesFromConnectedToMyDevices() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        DeviceInfo2 device = AppStart.connect(activity);
        assertTrue(texts(activity).toString(), texts(activity).contains("Connected devices"));
        meter.dropLink();
        // The test waits on the device's connected flag instead of a fixed delay. Once the flag
        // drops, the meter must be listed under My devices and the Connected devices header must
        // be gone.
        AppStart.until(() -> !device.connected, 10);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains("My devices") && shown.contains(SimulatedMeter.NAME));
        assertFalse(shown.toString(), shown.contains("Connected devices"));
    }
}
