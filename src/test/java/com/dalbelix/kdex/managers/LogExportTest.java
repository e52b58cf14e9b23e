/*
 * Exports a downloaded device log as CSV from the Manage data screen, with a place picked in the
 * location picker. exportAtAPickedPlace marks the device as needing a location, drives the
 * picker's search and hands the share intent to shared, which reads the file the intent points to.
 * The first test downloads the meter's log first. The second exports with nothing stored and then
 * checks that a log download still works.
 */
package com.dalbelix.kdex.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.AutoCompleteTextView;
import app.navigation.LocationPickerFragment;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.service.LogSyncTest;
import io.realm.Realm;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import sim.SimulatedMeter;

/** A device log's CSV with a chosen location (job G4): Manage data's export, through the location picker. */
@RunWith(RobolectricTestRunner.class)
public class LogExportTest {
    /** The text of the file the share intent (inside the chooser, if any) carries. */
    public static String shared(Activity activity) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share intent is either started directly or wrapped in a chooser, and both forms are
        // handled.
        Intent share = Intent.ACTION_CHOOSER.equals(chooser.getAction()) ? chooser.getParcelableExtra(Intent.EXTRA_INTENT) : chooser;
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // the app's file the FileProvider address names (its last segment is the file name)
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(activity.getDataDir().toPath())) {
            java.nio.file.Path file = files.filter(f -> f.getFileName().toString().equals(uri.getLastPathSegment())).findFirst().get();
            return new String(java.nio.file.Files.readAllBytes(file), StandardCharsets.UTF_8);
        }
    }

    /** On Manage data: marks the device as needing a location, picks one and returns the shared export's text. */
    static String exportAtAPickedPlace(Activity activity) throws Exception {
        // The picker reads the phone's position, so the coarse location permission is granted
        // before it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // the device is marked as needing a location: the export asks for one
        activity.<com.dalbelix.kdex.customview.ToggleMenuItem>findViewById(R.id.manage_data_root_toggle).toggleSwitch.performClick();
        AppStart.idle();
        AppStart.tap(activity, R.id.manage_data_location_button);
        // the phone's position, which the picker gives the chosen place
        app.navigation.LocationPickerTest.simulatePosition(activity);
        // The picker's fragment is reached through its static instance, so the picker must already
        // be open at this point.
        AutoCompleteTextView search = LocationPickerFragment.instance.binding.searchInput;
        search.requestFocus();
        search.setText("Chic");
        // The wait needs at least two suggestions because the one at position 1 is then chosen.
        AppStart.until(() -> search.getAdapter().getCount() > 1, 10);
        search.setText(search.getAdapter().getItem(1).toString());
        // The item click is fired by hand with null views, which works only as long as the
        // listener uses just the position.
        search.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // The export ends in a started share activity, and the poll gives it up to 15 seconds.
        AppStart.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 15);
        return shared(activity);
    }

    @Test
    public void theDownloadedLogIsExportedAsCsvAtTheChosenPlace() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        Activity activity = LogSyncTest.download(meter);
        Realm realm = Realm.getDefaultInstance();
        AppStart.until(() -> LogSyncTest.synced(realm, 1), 30);
        realm.close();
        // Splitting on an optional carriage return accepts both CRLF and LF line endings.
        List<String> lines = Arrays.asList(exportAtAPickedPlace(activity).split("\r?\n"));
        // the headers, and the meter's first and last records (08:00 and 09:50 UTC today) in the
        // units shown (21.5 and 22.6 C as F; 48.0 and 46.9 %)
        assertTrue(lines.toString(), lines.contains("FORMATTED DATE_TIME,Temperature,Relative humidity,Station pressure,Latitude,Longitude,Notes"));
        // 21.5 °C times 1.8 plus 32 gives 70.7 °F. The trailing comma is the empty Notes column,
        // and the coordinates are the picked place.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.endsWith(" 08:00:00,70.7,48.0,29.88,41.8781,-87.6298,")));
        // 22.6 °C times 1.8 plus 32 gives 72.68, shown as 72.7.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.endsWith(" 09:50:00,72.7,46.9,29.92,41.8781,-87.6298,")));
    }

    @Test
    public void withNothingStoredTheExportHandsBackItsFileWithoutRowsAndTheLogStillDownloads() throws Exception {
        SimulatedMeter meter = AppStart.meter();
        Activity activity = com.dalbelix.kdex.SettingsHub.open(meter);
        AppStart.tapText(activity, "Manage data");
        // With no records the exported file is empty, with not even a header line.
        assertEquals("", exportAtAPickedPlace(activity));
        // the screen's work thread lives on: a log download then completes
        AppStart.tap(activity, R.id.manage_data_start_log_button);
        Realm realm = Realm.getDefaultInstance();
        AppStart.until(() -> LogSyncTest.storedLog(realm) != null && LogSyncTest.synced(realm, 1), 30);
        realm.close();
    }
}
