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

/** A recorded session opened from the history calendar (jobs D2, D4): its readings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class SessionViewTest {
    /** Records a session on the hub (as MeasurementsTest does) and opens the History tab. */
    static Activity historyWithRecordedSession() throws Exception {
        Activity activity = MeasurementsTest.openHub();
        app.viewmodel.MeasurementsViewModel readings = new androidx.lifecycle.ViewModelProvider(
                (androidx.fragment.app.FragmentActivity) activity).get(app.viewmodel.MeasurementsViewModel.class);
        AppStart.tap(activity, R.id.measurements_banner);
        AppStart.until(() -> readings.pendingBatches.size() >= 3, 15);
        AppStart.tap(activity, R.id.measurements_banner);
        Realm realm = Realm.getDefaultInstance();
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

    @Test
    public void theSessionsPdfReportIsShared() throws Exception {
        Activity activity = openSession();
        HistoryTest.shows(activity, "Temperature");
        ((Toolbar) activity.findViewById(R.id.tabbed_history_toolbar)).getMenu().performIdentifierAction(R.id.exportMenuItem, 0);
        AppStart.idle();
        com.dalbelix.kdex.SettingsHub.answer("Export PDF report");
        AppStart.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 30);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // the app's file the FileProvider address names (its last segment is the file name)
        byte[] pdf;
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(activity.getDataDir().toPath())) {
            pdf = java.nio.file.Files.readAllBytes(files.filter(f -> f.getFileName().toString().equals(uri.getLastPathSegment())).findFirst().get());
        }
        String text = new String(pdf, java.nio.charset.StandardCharsets.ISO_8859_1);
        assertTrue(text.substring(0, 8), text.startsWith("%PDF-"));
        assertTrue(text.trim().endsWith("%%EOF"));
        java.util.regex.Matcher pages = java.util.regex.Pattern.compile("/Type /Pages .*/Count (\\d+)").matcher(text);
        assertTrue(pages.find());
        // as many page objects as the page tree counts, at least one
        int count = Integer.parseInt(pages.group(1));
        assertTrue(pages.group(1), count >= 1);
        assertEquals(count, text.split("/Type /Page /Parent", -1).length - 1);
    }
}
