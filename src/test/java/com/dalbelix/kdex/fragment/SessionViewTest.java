/*
 * Robolectric tests of a recorded session opened from the history calendar.
 * historyWithRecordedSession records a session through MeasurementsTest.openHub, collecting into
 * the static dashboard set every Temperature value the card shows while recording, and then opens
 * History. openSession taps the day's "Session …" row, and each test starts from it to check the
 * readings list, the CSV and PDF exports, renaming, the graph with its report, and photos from the
 * gallery or the camera. Stored results are read back from the first AccountRecord in the default
 * Realm.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.appcompat.widget.Toolbar;
import app.model.realm.AccountRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import io.realm.Realm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A recorded session opened from the history calendar (jobs D2, D4, D5, D10): its readings, rename, graph and photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SessionViewTest {
    /** The temperatures the dashboard showed while the last session recorded. */
    static final java.util.Set<String> dashboard = new java.util.HashSet<>();

    /** Records a session on the hub (as MeasurementsTest does) and opens the History tab. */
    static Activity historyWithRecordedSession() throws Exception {
        // The hub opens with the meter connected, the same way as in MeasurementsTest.
        Activity activity = MeasurementsTest.openHub();
        app.viewmodel.MeasurementsViewModel readings = new androidx.lifecycle.ViewModelProvider(
                (androidx.fragment.app.FragmentActivity) activity).get(app.viewmodel.MeasurementsViewModel.class);
        // The set is cleared so that only the values of this recording are collected.
        dashboard.clear();
        // The value shown before recording starts is included.
        dashboard.add(MeasurementsTest.cardValue(activity, "Temperature"));
        AppStart.tap(activity, R.id.measurements_banner);
        // Each poll both samples the Temperature card and checks for 3 batches, so the set gathers
        // every value shown while recording, without duplicates.
        AppStart.until(() -> {
            dashboard.add(MeasurementsTest.cardValue(activity, "Temperature"));
            return readings.pendingBatches.size() >= 3;
        }, 15);
        AppStart.tap(activity, R.id.measurements_banner);
        Realm realm = Realm.getDefaultInstance();
        // Opening History is held back until the stored session exists.
        AppStart.until(() -> realm.where(AccountRecord.class).findFirst() != null, 5);
        realm.close();
        AppStart.tap(activity, R.id.history_graph);
        return activity;
    }

    /** Opens the session from the day's list of the calendar. */
    static Activity openSession() throws Exception {
        Activity activity = historyWithRecordedSession();
        // the day's row of the session, named after its start
        List<String> shown = AppStart.texts(activity.getWindow().getDecorView());
        // findFirst().get() throws when no "Session " row is shown, which fails the test.
        AppStart.tapText(activity, shown.stream().filter(t -> t.startsWith("Session ")).findFirst().get());
        return activity;
    }

    @Test
    public void aRecordedSessionOpensFromTheCalendarWithItsReadings() throws Exception {
        Activity activity = openSession();
        HistoryTest.shows(activity, "Temperature");
        List<String> shown = AppStart.texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("Readings") && shown.contains("Summary"));
    }

    /** Jobs C7, D4, D5, G3: the session keeps the readings the meter sent, in its graph's list and its CSV export. */
    @Test
    public void aRecordedSessionShowsAndExportsTheReadingsTheMeterSent() throws Exception {
        Activity activity = openSession();
        HistoryTest.shows(activity, "Temperature");
        // SnapshotTest.export returns the text of the exported CSV.
        String csv = SnapshotTest.export(activity, "Export CSV file");
        AppStart.tapText(activity, "Internal log");
        // LogViewTest.showing returns the view of the HistoryFragment2 that shows "Temperature
        // (°F)"; tapping that field opens the session graph.
        AppStart.tapText(LogViewTest.showing(activity, app.navigation.HistoryFragment2.class, "Temperature (°F)"), "Temperature (°F)");
        AppStart.until(() -> AppStart.nav(activity).getCurrentDestination().getId() == R.id.sessionGraphFragment, 5);
        // the graph's report lists each reading
        ((Toolbar) activity.findViewById(R.id.baseFragmentGraphLayout)).getMenu().performIdentifierAction(R.id.action_reload, 0);
        // The report list is read only once it holds at least 3 readings.
        AppStart.until(() -> activity.findViewById(R.id.log_list_recycler) != null && LogViewTest.listedReadings(activity).size() >= 3, 10);
        List<String> listed = LogViewTest.listedReadings(activity).stream().map(r -> r.subtitle).collect(java.util.stream.Collectors.toList());
        // Every listed subtitle must be a value the dashboard showed while recording, and at least
        // two of them must differ.
        assertTrue(listed + " of " + dashboard, dashboard.containsAll(listed) && new java.util.HashSet<>(listed).size() >= 2);
        // For 23.1 the pattern is (?s).*:\d\d,23\.1,.*, which matches a line such as "…:05,23.1,";
        // the dot is escaped to match itself, and (?s) lets .* run across lines.
        for (String value : listed) assertTrue(value + " in " + csv, csv.matches("(?s).*:\\d\\d," + value.replace(".", "\\.") + ",.*"));
    }

    @Test
    public void theSessionsPdfReportIsShared() throws Exception {
        Activity activity = openSession();
        HistoryTest.shows(activity, "Temperature");
        ((Toolbar) activity.findViewById(R.id.tabbed_history_toolbar)).getMenu().performIdentifierAction(R.id.exportMenuItem, 0);
        // Lets the export menu show its choices before one is answered.
        AppStart.idle();
        com.dalbelix.kdex.SettingsHub.answer("Export PDF report");
        // Waits up to 30 for the share activity to be started.
        AppStart.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 30);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared file is named by the last path segment of the EXTRA_STREAM Uri.
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // the app's file the FileProvider address names (its last segment is the file name)
        byte[] pdf;
        // The walk covers the whole data directory, and try-with-resources closes the Files.walk
        // stream; get() fails the test if no file has that name.
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(activity.getDataDir().toPath())) {
            pdf = java.nio.file.Files.readAllBytes(files.filter(f -> f.getFileName().toString().equals(uri.getLastPathSegment())).findFirst().get());
        }
        // ISO_8859_1 maps each byte to one char, so the binary parts of the PDF survive and the
        // markers can be matched as text.
        String text = new String(pdf, java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(text.substring(0, 8), text.startsWith("%PDF-"));
        assertTrue(text.trim().endsWith("%%EOF"));
        // Without DOTALL, .* stays on one line, so /Count must be on the same line as "/Type
        // /Pages".
        java.util.regex.Matcher pages = java.util.regex.Pattern.compile("/Type /Pages .*/Count (\\d+)").matcher(text);
        assertTrue(pages.find());
        // as many page objects as the page tree counts, at least one
        int count = Integer.parseInt(pages.group(1));
        assertTrue(pages.group(1), count >= 1);
        // A split with limit -1 keeps trailing empty parts, so the matches are the parts minus
        // one; two "/Type /Page /Parent" give 3 parts. "/Type /Pages" is not counted, because "s"
        // follows "/Page".
        assertEquals(count, text.split("/Type /Page /Parent", -1).length - 1);
    }

    @Test
    public void aRenamedSessionKeepsItsNameWhenReopened() throws Exception {
        Activity activity = openSession();
        AppStart.tapText(activity, "Summary");
        AppStart.until(() -> LogViewTest.shown(activity, app.navigation.PhotoCaptureFragment.class) != null, 10);
        // The Summary tab holds the PhotoCaptureFragment whose first_input takes the new name.
        android.view.View summary = LogViewTest.shown(activity, app.navigation.PhotoCaptureFragment.class).requireView();
        ((android.widget.TextView) summary.findViewById(R.id.first_input)).setText("Roof test");
        // Lets the edit update the toolbar menu before the menu is checked.
        AppStart.idle();
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.tabbed_history_toolbar);
        // the edit shows the save item in the place of the export item
        assertTrue(toolbar.getMenu().findItem(R.id.udiMenuItem).isVisible() && !toolbar.getMenu().findItem(R.id.exportMenuItem).isVisible());
        // Saving stores the name, which is read back as getProfile().getName() of the first
        // AccountRecord.
        toolbar.getMenu().performIdentifierAction(R.id.udiMenuItem, 0);
        Realm realm = Realm.getDefaultInstance();
        AppStart.until(() -> "Roof test".equals(realm.where(AccountRecord.class).findFirst().getProfile().getName()), 5);
        realm.close();
        ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        // After going back, the day's list must show the new name, and tapping it reopens the
        // session with its readings.
        AppStart.idle();
        HistoryTest.shows(activity, "Roof test");
        AppStart.tapText(activity, "Roof test");
        HistoryTest.shows(activity, "Temperature");
    }

    @Test
    public void aSessionsFieldOpensItsGraphAndItsReport() throws Exception {
        Activity activity = openSession();
        AppStart.tapText(activity, "Internal log");
        AppStart.tapText(LogViewTest.showing(activity, app.navigation.HistoryFragment2.class, "Temperature (°F)"), "Temperature (°F)");
        AppStart.until(() -> AppStart.nav(activity).getCurrentDestination().getId() == R.id.sessionGraphFragment, 5);
        Q2.b_2 chart = activity.findViewById(R.id.barChart);
        // Waits until the chart is shown and has data before counting its points.
        AppStart.until(() -> chart.isShown() && chart.getData() != null, 10);
        // Counts the points of the chart's first data set; at least 3 are required.
        int points = chart.getData().sets.get(0).o.size();
        assertTrue(String.valueOf(points), points >= 3);
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.baseFragmentGraphLayout)).getMenu().performIdentifierAction(R.id.action_reload, 0);
        // The report must list exactly as many readings as the graph has points.
        AppStart.until(() -> activity.findViewById(R.id.log_list_recycler) != null && LogViewTest.listedReadings(activity).size() == points, 10);
        List<String> shown = AppStart.texts(activity.getWindow().getDecorView());
        // The subtitle of the first listed reading must appear somewhere in the window.
        assertTrue(shown.toString(), shown.contains(LogViewTest.listedReadings(activity).get(0).subtitle));
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsKeptWithTheSession() throws Exception {
        Activity activity = openSession();
        AppStart.tapText(activity, "Summary");
        // the grid's one tile (no files yet) adds
        android.view.View summary = LogViewTest.showing(activity, app.navigation.PhotoCaptureFragment.class, "No files to display");
        AppStart.tapText(summary, "No files to display");
        // "Add photo" starts the gallery pick for a result.
        com.dalbelix.kdex.SettingsHub.answer("Add photo");
        // the gallery answers with one picture
        android.net.Uri picture = android.net.Uri.parse("content://media/picker/0/photo/1");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // An 8x8 PNG is encoded in memory; its byte size is compared later with the stored file.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        // The bytes are registered at the content resolver, so opening the picture Uri returns
        // them.
        org.robolectric.Shadows.shadowOf(activity.getContentResolver()).registerInputStream(picture, new java.io.ByteArrayInputStream(png.toByteArray()));
        android.content.Intent pick = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        // The pick is answered with RESULT_OK and the picture Uri, as a gallery would answer.
        org.robolectric.Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new android.content.Intent().setData(picture));
        AppStart.idle();
        androidx.appcompat.widget.Toolbar toolbar = activity.findViewById(R.id.tabbed_history_toolbar);
        // A picked photo makes the save item visible.
        assertTrue(toolbar.getMenu().findItem(R.id.udiMenuItem).isVisible());
        toolbar.getMenu().performIdentifierAction(R.id.udiMenuItem, 0);
        Realm realm = Realm.getDefaultInstance();
        // getRoles must hold exactly one entry, the path of the stored file.
        AppStart.until(() -> realm.where(AccountRecord.class).findFirst().getRoles().size() == 1, 5);
        String stored = (String) realm.where(AccountRecord.class).findFirst().getRoles().get(0);
        realm.close();
        // The file length equal to the PNG size shows that the picked bytes were stored whole.
        assertTrue(stored, new java.io.File(stored).length() == png.size());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsKeptWithTheSession() throws Exception {
        Activity activity = openSession();
        // DevicePhotosTest.camera prepares the camera for this activity before the photo is
        // requested.
        DevicePhotosTest.camera(activity);
        AppStart.tapText(activity, "Summary");
        android.view.View summary = LogViewTest.showing(activity, app.navigation.PhotoCaptureFragment.class, "No files to display");
        AppStart.tapText(summary, "No files to display");
        com.dalbelix.kdex.SettingsHub.answer(activity.getString(R.string.select_multiple));
        // The select_multiple answer leads to the take-photo destination.
        assertEquals(R.id.takePhotoFragment, AppStart.nav(activity).getCurrentDestination().getId());
        DevicePhotosTest.takePicture(activity);
        // back on the session, whose save item keeps the photo with it
        AppStart.until(() -> ((Toolbar) activity.findViewById(R.id.tabbed_history_toolbar)).getMenu().findItem(R.id.udiMenuItem).isVisible(), 10);
        ((Toolbar) activity.findViewById(R.id.tabbed_history_toolbar)).getMenu().performIdentifierAction(R.id.udiMenuItem, 0);
        Realm realm = Realm.getDefaultInstance();
        AppStart.until(() -> realm.where(AccountRecord.class).findFirst().getRoles().size() == 1, 5);
        String stored = (String) realm.where(AccountRecord.class).findFirst().getRoles().get(0);
        realm.close();
        // The stored entry is parsed as a Uri and must point at a picture.
        assertTrue(stored, DevicePhotosTest.isPicture(activity, Uri.parse(stored)));
    }
}
