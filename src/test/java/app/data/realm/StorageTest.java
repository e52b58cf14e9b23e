/*
 * Runs the app's own storage transactions against Realm under Robolectric. Alerts saved through
 * DeviceConnectCallback attach to their device record and are updated by id. DeviceDataCleaner
 * removes one device's record, alerts, alert rows and session readings while another device's rows
 * survive. openStore sets the default configuration and opens one handle into devices.realm, which
 * every helper and assertion shares, and closeStore closes it.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.model.realm.AccountRecord;
import app.model.realm.BlobRecord;
import app.model.realm.DeviceRecord;
import app.model.realm.LinkRecord;
import app.model.realm.SessionRecord;
import app.model.realm.TokenRecord;
import app.viewmodel.DeviceDataCleaner;
import callbacks.DeviceConnectCallback;
import io.realm.N_2;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.Z_2;
import io.realm.e_2;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import transactions.AlertInsertTransaction;

/** Storage rules the jobs rest on, through the app's own transactions and repositories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until BaseApplication compiles
public class StorageTest {
    /**
     * The repository under test. openStore assigns its realm field, so findDevice, getDeviceItems
     * and the test's own transactions all go through that handle.
     */
    private final DeviceRepository devices = new DeviceRepository();

    @Before
    public void openStore() {
        // configured as BaseActivity.initializeApp does
        Realm.init(RuntimeEnvironment.getApplication());
        // The default configuration must be set before the handle below is opened. The builder
        // fields are set as they stand here.
        Z_2 builder = new Z_2(e_2.e0);
        builder.b = "kdexdb";
        builder.c = 27L;
        builder.k = true;
        Realm.setDefaultConfiguration(builder.a());
        devices.realm = N_2.V();
    }

    @After
    public void closeStore() {
        // Closes the handle opened in openStore, so each test's handle is released before the next
        // one opens.
        devices.realm.close();
    }

    /** A stored device record (the connection sequence's DeviceSyncTransaction doesn't compile yet). */
    private void storeDevice(String address) {
        // Writes the address through setModel. The helpers below find the record again with
        // findDevice(address), which relies on the address being stored this way.
        devices.realm.executeTransaction((Realm.Transaction) realm -> {
            DeviceRecord device = new DeviceRecord();
            device.setModel(address);
            realm.copyToRealm(device);
        });
    }

    /** As EditAlertMenuCallbacks saves the alert of the edit-alert screen. */
    private void saveAlert(String address, String alertId, String name) {
        // Both saves use start offset 8, and the test reads it back to confirm the stored alert
        // carries it.
        SessionRecord alert = new SessionRecord(alertId, name);
        alert.setStartOffset(8);
        // findDevice must return a record here, so storeDevice has to run first for that address,
        // or getAlerts is called on null. The callback of kind 5 receives that device's alert list
        // and the new alert.
        devices.realm.execute(new DeviceConnectCallback(5, devices.findDevice(address).getAlerts(), alert));
    }

    @Test
    public void alertIsSavedOnItsDeviceRecordAndEditedInPlace() {
        storeDevice("AA:01");
        saveAlert("AA:01", "alert-1", "Too hot");
        // Same id alert-1 again. The test expects one alert afterwards carrying the second
        // description, so saving replaces by id instead of appending.
        saveAlert("AA:01", "alert-1", "Much too hot");

        List alerts = devices.getDeviceItems("AA:01");
        assertEquals(1, alerts.size());
        SessionRecord alert = (SessionRecord) alerts.get(0);
        assertEquals("Much too hot", alert.getDescription());
        assertEquals(Integer.valueOf(8), alert.getStartOffset());
        // An address with no device record yields an empty list, not null or an exception.
        assertEquals(0, devices.getDeviceItems("unknown").size());
    }

    @Test
    public void deletingDeviceDataRemovesOnlyThatDevicesRows() {
        // Both devices get the same set of rows, so whatever the cleaner does to AA:01 can be
        // compared with the untouched BB:02.
        for (String address : new String[] {"AA:01", "BB:02"}) {
            storeDevice(address);
            saveAlert(address, "alert-" + address, "Too hot");
            // Adds an alert row per address. After cleaning, the one TokenRecord left must be
            // BB:02's.
            devices.realm.executeTransaction(new AlertInsertTransaction(null, address, 60L, "Too hot", 4));
            devices.realm.executeTransaction((Realm.Transaction) realm -> {
                AccountRecord session = new AccountRecord();
                session.setUsername(address);
                RealmList readings = new RealmList();
                RealmList values = new RealmList();
                values.add(new BlobRecord(new byte[] {1, 0}, 8, 13, 2));
                readings.add(new LinkRecord(60L, values));
                // One reading per session, so a surviving session whose list size is 1 shows
                // BB:02's readings weren't touched.
                session.setSessions(readings);
                realm.copyToRealm(session);
            });
        }

        // Runs the cleaner for AA:01 inside one transaction, with 0 passed as its second argument.
        devices.realm.executeTransaction(new DeviceDataCleaner("AA:01", 0));

        assertNull(devices.findDevice("AA:01"));
        assertNotNull(devices.findDevice("BB:02"));
        assertEquals(1, devices.getDeviceItems("BB:02").size());
        // Two alerts were saved, one per device. A count of 1 means AA:01's alert went with its
        // device.
        assertEquals(1, devices.realm.where(SessionRecord.class).count());
        assertEquals("BB:02", devices.realm.where(TokenRecord.class).findFirst().getToken());
        AccountRecord left = devices.realm.where(AccountRecord.class).findFirst();
        assertEquals("BB:02", left.getUsername());
        // Session records belong to a device through the username set to its address above.
        assertEquals(1, devices.realm.where(AccountRecord.class).count());
        assertEquals(1, left.getSessions().size());
    }
}
