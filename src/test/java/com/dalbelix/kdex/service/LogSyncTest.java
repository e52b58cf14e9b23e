/*
 * Checks the meter data log download started from Manage data, and the records it stores in Realm.
 * download opens the screen and taps the start button. storedLog and synced read the stored log
 * and the sync state, and other tests reuse them. The first test checks a full download, and the
 * second checks that a repeated download appends only records added since.
 */
package com.dalbelix.kdex.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import app.model.realm.BlobRecord;
import app.model.realm.DeviceRecord;
import com.dalbelix.kdex.managers.AnalyticsBridge;
import app.model.realm.ItemRecord;
import app.model.realm.LinkRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sim.SimulatedMeter;

/** Downloading the meter's data log (job D9): LogSyncTask over mass data, its notification, the stored log. */
@RunWith(RobolectricTestRunner.class)
public class LogSyncTest {
    /** Connects the meter, opens its Manage data screen and taps the log download. */
    public static Activity download(SimulatedMeter meter) throws Exception {
        Activity activity = com.dalbelix.kdex.SettingsHub.open(meter);
        AppStart.tapText(activity, "Manage data");
        AppStart.tap(activity, R.id.manage_data_start_log_button);
        return activity;
    }

    /** The stored data log of the meter, or null. */
    public static ItemRecord storedLog(Realm realm) {
        // The log is the first ItemRecord for the meter's address, and the second test relies on
        // there being only one.
        return realm.where(ItemRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst();
    }

    /** The log sync of the meter has run to its end (the meter's last sync date is stored). */
    public static boolean synced(Realm realm, long after) {
        DeviceRecord device = realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst();
        // Sync is done when the device's last-seen time is at least after and the analytics bridge
        // no longer reports it syncing.
        return device != null && device.getLastSeenAt() >= after && !AnalyticsBridge.getInstance().isSyncing(SimulatedMeter.ADDRESS);
    }

    static double value(LinkRecord record, int field) {
        // A record's children are ordered temperature, humidity and pressure, at indexes 0, 1 and
        // 2.
        return ((BlobRecord) record.getChildren().get(field)).getRatio();
    }

    @Test
    public void downloadingTheLogStoresTheMetersRecords() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        // This is in seconds and one second early, so a sync stamped in the same second still
        // passes.
        long before = System.currentTimeMillis() / 1000 - 1;
        Activity activity = download(meter);
        Realm realm = Realm.getDefaultInstance();
        AppStart.until(() -> synced(realm, before), 30);
        ItemRecord log = storedLog(realm);
        // The meter's log holds 12 records, and both the link count and the sort order equal that.
        assertEquals(12, log.getLinks().size());
        assertEquals(12L, (long) log.getSortOrder());
        // Element 0 of each meter record is its time, which becomes the log's created and updated
        // times.
        assertEquals(meter.log.get(0)[0], log.getCreatedAt());
        assertEquals(meter.log.get(11)[0], log.getUpdatedAt());
        LinkRecord last = (LinkRecord) log.getLinks().get(11);
        assertEquals(meter.log.get(11)[0], last.getTargetId());
        assertEquals(22.6, value(last, 0), 1e-9);
        assertEquals(46.9, value(last, 1), 1e-9);
        // Pressure is stored in hPa here, 1013.1, while the export shows it in inHg.
        assertEquals(1013.1, value(last, 2), 1e-9);
        realm.close();
        // the meter's row on the devices list tells of the sync
        AppStart.tap(activity, R.id.devicesFragment);
        assertTrue(AppStart.texts(activity.getWindow().getDecorView()).toString(),
                AppStart.texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("Last synced ")));
    }

    @Test
    public void aSecondDownloadFetchesOnlyTheNewRecords() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        Activity activity = download(meter);
        Realm realm = Realm.getDefaultInstance();
        AppStart.until(() -> synced(realm, 1), 30);
        // The new records follow the last one at 600-second steps, the log's 10-minute spacing.
        long next = meter.log.get(11)[0] + 600;
        meter.log.add(new long[] {next, 200, 500, 10000});
        meter.log.add(new long[] {next + 600, 201, 501, 10001});
        AppStart.tap(activity, R.id.manage_data_start_log_button);
        // The wait is for 14 links with syncing finished, that is, 12 old plus 2 new.
        AppStart.until(() -> storedLog(realm).getLinks().size() == 14 && !AnalyticsBridge.getInstance().isSyncing(SimulatedMeter.ADDRESS), 30);
        // The second download extends the existing log rather than adding another.
        assertEquals(1, realm.where(ItemRecord.class).count());
        ItemRecord log = storedLog(realm);
        assertEquals(14L, (long) log.getSortOrder());
        assertEquals(next + 600, log.getUpdatedAt());
        // The raw temperature 200 at index 12 is stored as 20.0, a tenth of the raw value.
        assertEquals(20.0, value((LinkRecord) log.getLinks().get(12), 0), 1e-9);
        realm.close();
    }
}
