/*
 * Robolectric tests of a measurement snapshot, built from shared helpers: capture waits for live
 * readings, taps the snapshot button and returns the first stored EventItemSingle; openFromHistory
 * and openStoredSnapshot reopen it from the History calendar; export runs the toolbar's Export
 * item and returns the shared file's text. Each test starts from MeasurementsTest.openHub and
 * chains these in order, since the history and export steps need a snapshot already stored in
 * Realm. Temperatures are decoded from the stored bytes and compared, after conversion to
 * Fahrenheit, with what the screen, CSV or PDF shows.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import app.model.realm.BlobRecord;
import app.model.realm.EventItemSingle;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import io.realm.Realm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sim.SimulatedMeter;

/** A measurement snapshot (jobs C6, D3, G2): taken on the measurements screen, viewed and exported from history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class SnapshotTest {
    /** Opens the measurements screen, waits for the first readings and taps the snapshot button; returns the stored snapshot. */
    static EventItemSingle capture(Activity activity, Realm realm) throws InterruptedException {
        // The button is tapped only once a Temperature card shows a value, so the snapshot holds
        // live readings.
        AppStart.until(() -> MeasurementsTest.cardValue(activity, "Temperature") != null, 15);
        AppStart.tap(activity, R.id.measurements_reconnect_button);
        // findFirst takes the first stored snapshot, so a snapshot already in the store could be
        // returned instead of the new one.
        AppStart.until(() -> realm.where(EventItemSingle.class).findFirst() != null, 10);
        return realm.where(EventItemSingle.class).findFirst();
    }

    @Test
    public void aSnapshotFromTheMeasurementsScreenIsStoredWithTheMetersReadings() throws Exception {
        Activity activity = MeasurementsTest.openHub();
        Realm realm = Realm.getDefaultInstance();
        EventItemSingle snapshot = capture(activity, realm);
        assertEquals(SimulatedMeter.ADDRESS, snapshot.getDeviceId());
        assertEquals(3, snapshot.getMeasList().size());
        BlobRecord temperature = (BlobRecord) snapshot.getMeasList().get(0);
        assertEquals(2, (int) temperature.getWidth());
        // Little-endian 16-bit value: the low byte is masked to 0..255, the high byte stays signed
        // so readings below zero decode negative; bytes 0xE9, 0x00 give 233.
        int raw = (temperature.getData()[0] & 0xff) | (temperature.getData()[1] << 8);
        // 231..237 tenths is 23.1 to 23.7 °C, the spread accepted from the simulated meter.
        assertTrue(String.valueOf(raw), raw >= 231 && raw <= 237);
        assertTrue(snapshot.getSelectedFnCodes().contains(2));
        // the button is back for the next snapshot
        AppStart.until(() -> activity.findViewById(R.id.measurements_reconnect_button).isShown(), 5);
        realm.close();
    }

    /** Takes a snapshot, opens it from the history calendar; returns its stored temperature (C). */
    static double openFromHistory(Activity activity) throws Exception {
        Realm realm = Realm.getDefaultInstance();
        BlobRecord temperature = (BlobRecord) capture(activity, realm).getMeasList().get(0);
        realm.close();
        openStoredSnapshot(activity);
        // Tenths of a degree: raw 233 returns 23.3 °C.
        return ((temperature.getData()[0] & 0xff) | (temperature.getData()[1] << 8)) / 10.0;
    }

    /** Opens the stored snapshot from the history calendar. */
    static void openStoredSnapshot(Activity activity) throws Exception {
        AppStart.tap(activity, R.id.history_graph);
        List<String> listed = AppStart.texts(activity.getWindow().getDecorView());
        // get() throws when no "Snapshot " entry is listed, failing the test there.
        AppStart.tapText(activity, listed.stream().filter(t -> t.startsWith("Snapshot ")).findFirst().get());
    }

    @Test
    public void theSnapshotOpensFromTheHistoryCalendarWithItsReadings() throws Exception {
        Activity activity = MeasurementsTest.openHub();
        double celsius = openFromHistory(activity);
        assertEquals(R.id.captureViewFragment, AppStart.nav(activity).getCurrentDestination().getId());
        View root = activity.getWindow().getDecorView();
        AppStart.until(() -> AppStart.texts(root).contains("Temperature"), 10);
        List<String> shown = AppStart.texts(root);
        assertTrue(shown.toString(), shown.contains("Readings") && shown.contains("Location"));
        // the imperial units the app starts with
        String fahrenheit = String.format(java.util.Locale.US, "%.1f", celsius * 9 / 5 + 32);
        // The value is the text that follows the Temperature label in the order AppStart.texts
        // lists them; 23.3 °C gives "73.9".
        assertEquals(shown.toString(), fahrenheit, shown.get(shown.indexOf("Temperature") + 1));
    }

    /** Chooses Export, then this export in the sheet; returns the exported file's text. */
    static String export(Activity activity, String choice) throws Exception {
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.tabbed_history_toolbar)).getMenu()
                .performIdentifierAction(R.id.exportMenuItem, 0);
        // Lets the export sheet open before its latest dialog is read.
        AppStart.idle();
        AppStart.tapText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        // peekNextStartedActivity leaves the share intent queued for LogExportTest.shared to read.
        AppStart.until(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null, 15);
        return com.dalbelix.kdex.managers.LogExportTest.shared(activity);
    }

    @Test
    public void theSnapshotExportsAsCsvWithItsReadings() throws Exception {
        Activity activity = MeasurementsTest.openHub();
        double celsius = openFromHistory(activity);
        AppStart.until(() -> AppStart.texts(activity.getWindow().getDecorView()).contains("Temperature"), 10);
        // Splitting on \r?\n accepts both CRLF and LF line ends.
        List<String> lines = java.util.Arrays.asList(export(activity, "Export CSV").split("\r?\n"));
        assertTrue(lines.toString(), lines.contains("FORMATTED DATE_TIME,Temperature,Relative humidity,Station pressure,Latitude,Longitude,Notes"));
        String fahrenheit = String.format(java.util.Locale.US, "%.1f", celsius * 9 / 5 + 32);
        // The dot is escaped so that "73.9" only matches a literal dot; the row must start with a
        // date, a space, a time and a comma.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.matches("[-0-9]+ [:0-9]+," + fahrenheit.replace(".", "\\.") + ",.*")));
    }

    @Test
    public void theSnapshotExportsAsAOnePagePdfReport() throws Exception {
        Activity activity = MeasurementsTest.openHub();
        openFromHistory(activity);
        AppStart.until(() -> AppStart.texts(activity.getWindow().getDecorView()).contains("Temperature"), 10);
        String pdf = export(activity, "Export PDF");
        // The first 8 characters are the failure message; a PDF opens with the %PDF- header and
        // ends with %%EOF.
        assertTrue(pdf.substring(0, 8), pdf.startsWith("%PDF-") && pdf.trim().endsWith("%%EOF"));
        // (?s) lets .* cross line breaks; \b stops /Count 1 from also matching 10 or 12 pages.
        assertTrue(pdf.length() + " bytes", pdf.matches("(?s).*/Type /Pages .*/Count 1\\b.*"));
    }

    @Test
    public void aReportWhoseNotesFillThePageContinuesItsReadingsOnTheNext() throws Exception {
        Activity activity = MeasurementsTest.openHub();
        Realm realm = Realm.getDefaultInstance();
        EventItemSingle snapshot = capture(activity, realm);
        // 40 lines of notes end the first page just below the table's heading
        realm.beginTransaction();
        // 40 copies of "note" joined by 39 newlines, written in a transaction before the snapshot
        // is opened, so the export reads the long notes.
        snapshot.getDesc().setNotes(String.join("\n", java.util.Collections.nCopies(40, "note")));
        realm.commitTransaction();
        realm.close();
        openStoredSnapshot(activity);
        AppStart.until(() -> AppStart.texts(activity.getWindow().getDecorView()).contains("Temperature"), 10);
        String pdf = export(activity, "Export PDF");
        // Two pages in the page tree: the readings moved to the second.
        assertTrue(pdf.length() + " bytes", pdf.matches("(?s).*/Type /Pages .*/Count 2\\b.*"));
    }

    @Test
    public void aPhotoTakenOnTheSnapshotsLocationTabOpensFullScreenAndIsSavedWithIt() throws Exception {
        Activity activity = MeasurementsTest.openHub();
        // Camera setup must come before the snapshot screen opens its Location tab.
        DevicePhotosTest.camera(activity);
        openFromHistory(activity);
        AppStart.until(() -> AppStart.texts(activity.getWindow().getDecorView()).contains("Location"), 10);
        AppStart.tapText(activity, "Location");
        // Waits for the empty photo grid of the resumed CameraFragment; its text is also the tile
        // tapped next.
        View tab = LogViewTest.showing(activity, app.navigation.CameraFragment.class, "No files to display");
        AppStart.tapText(tab, "No files to display");
        // Answers the chooser with the select_multiple option, which leads to the photo screen
        // checked next.
        com.dalbelix.kdex.SettingsHub.answer(activity.getString(R.string.select_multiple));
        assertEquals(R.id.takePhotoFragment, AppStart.nav(activity).getCurrentDestination().getId());
        DevicePhotosTest.takePicture(activity);
        assertEquals(R.id.captureViewFragment, AppStart.nav(activity).getCurrentDestination().getId());
        AppStart.tapText(activity, "Location");
        // the photo, then the add tile
        AppStart.until(() -> LogViewTest.shown(activity, app.navigation.CameraFragment.class) != null
                && LogViewTest.shown(activity, app.navigation.CameraFragment.class).adapter.items.size() == 2, 10);
        // Item 0 is the new photo's URI string; item 1 is the add tile.
        String photo = (String) LogViewTest.shown(activity, app.navigation.CameraFragment.class).adapter.items.get(0);
        assertTrue(photo, DevicePhotosTest.isPicture(activity, android.net.Uri.parse(photo)));
        // it opens full screen
        AppStart.tapText(activity, "Location");
        androidx.recyclerview.widget.RecyclerView grid = LogViewTest.shown(activity, app.navigation.CameraFragment.class).binding.recyclerView;
        // Clicking the first grid cell, after idle, opens a chooser answered with the view_title
        // option.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppStart.idle();
        com.dalbelix.kdex.SettingsHub.answer(activity.getString(R.string.view_title));
        assertEquals(R.id.fullscreenImageFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // back on the snapshot, its save keeps the photo with it
        AppStart.nav(activity).popBackStack();
        AppStart.idle();
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.tabbed_history_toolbar);
        // The save item must be visible before performIdentifierAction can run it.
        AppStart.until(() -> toolbar.getMenu().findItem(R.id.udiMenuItem).isVisible(), 10);
        toolbar.getMenu().performIdentifierAction(R.id.udiMenuItem, 0);
        Realm realm = Realm.getDefaultInstance();
        // Waits for the save to store exactly one photo on the snapshot, then checks it is the
        // same URI the grid showed.
        AppStart.until(() -> realm.where(EventItemSingle.class).findFirst().getPhotos().size() == 1, 5);
        assertEquals(photo, realm.where(EventItemSingle.class).findFirst().getPhotos().get(0));
        realm.close();
    }
}
