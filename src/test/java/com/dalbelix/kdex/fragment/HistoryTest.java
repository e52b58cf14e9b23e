/*
 * Tests the history screen over a downloaded log. historyWithDownloadedLog sets a tall screen, has
 * LogSyncTest download the simulated meter's log, waits until Realm holds it and opens the History
 * tab, and every test starts from there. dayMarked and withText walk the shown view tree depth
 * first. shows wraps AppStart.until so that a timeout reports the visible texts, and LogViewTest
 * reuses these helpers.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.service.LogSyncTest;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;
import io.realm.Realm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sim.SimulatedMeter;

/** The history screen (jobs D1, D2, D6-D8, D11, D12): the calendar of stored records and what opens from it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /** Downloads the meter's log (as LogSyncTest does) and opens the History tab. */
    static Activity historyWithDownloadedLog() throws Exception {
        // a phone of today's height: the week calendar leaves room for the records below it
        org.robolectric.RuntimeEnvironment.setQualifiers("w360dp-h760dp");
        // The qualifiers are set before the meter and the activity are created, so the launch
        // already uses the 760dp height.
        SimulatedMeter meter = AppStart.meter();
        Activity activity = LogSyncTest.download(meter);
        Realm realm = Realm.getDefaultInstance();
        // The wait polls LogSyncTest.synced with this Realm instance, up to a limit of 30, and the
        // instance is closed before the tab is tapped.
        AppStart.until(() -> LogSyncTest.synced(realm, 1), 30);
        realm.close();
        AppStart.tap(activity, R.id.history_graph);
        return activity;
    }

    /** The shown day cells of the calendar whose text is this day of the month. */
    static boolean dayMarked(View v, String day) {
        // Hidden views are skipped together with their whole subtree.
        if (!v.isShown()) return false;
        // A cell matches only on the exact day text: for day 7 the cell "7" matches but "17" and
        // "27" do not. A matching cell counts as marked when its text carries a DotSpan.
        if (v instanceof android.widget.CheckedTextView && ((android.widget.TextView) v).getText().toString().equals(day)) {
            CharSequence text = ((android.widget.TextView) v).getText();
            return text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), DotSpan.class).length > 0;
        }
        if (v instanceof ViewGroup) {
            // Children are searched in order, and the first marked cell ends the search.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (dayMarked(((ViewGroup) v).getChildAt(i), day)) return true;
        }
        return false;
    }

    /** The shown text view whose text starts with this. */
    static View withText(View v, String start) {
        if (!v.isShown()) return null;
        // Returns the first shown TextView in depth-first order whose text starts with the prefix,
        // or null when none does.
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().toString().startsWith(start)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), start);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until the screen shows this text; fails with what it shows. */
    static void shows(Activity activity, String text) throws InterruptedException {
        try {
            AppStart.until(() -> texts(activity).contains(text), 10);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + texts(activity));
        }
    }

    @Test
    public void theCalendarMarksTheDayOfTheDownloadedLogAndListsIt() throws Exception {
        Activity activity = historyWithDownloadedLog();
        // Today's day of the month is taken in UTC, for example "7" on the seventh, and that cell
        // must be marked.
        String today = String.valueOf(java.time.LocalDate.now(java.time.ZoneOffset.UTC).getDayOfMonth());
        assertTrue(dayMarked(activity.getWindow().getDecorView(), today));
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Saved ") && t.endsWith("09:50:00")));
    }

    @Test
    public void theDownloadedLogOpensFromTheCalendarWithItsDay() throws Exception {
        Activity activity = historyWithDownloadedLog();
        List<String> before = texts(activity);
        AppStart.tapText(activity, before.stream().filter(t -> t.startsWith("Saved ")).findFirst().get());
        assertTrue(String.valueOf(AppStart.nav(activity).getCurrentDestination()),
                AppStart.nav(activity).getCurrentDestination().getId() == R.id.logviewFragment);
        List<String> shown = texts(activity);
        assertTrue(shown.toString(), shown.contains(SimulatedMeter.NAME) && shown.contains("Summary") && shown.contains("Graph"));
    }

    /** A long press selects the record's row; the menu's Delete asks, and its answer Delete erases it. */
    @Test
    public void anErasedRecordLeavesTheHistory() throws Exception {
        Activity activity = historyWithDownloadedLog();
        String row = texts(activity).stream().filter(t -> t.startsWith("Saved ")).findFirst().get();
        RecyclerView list = activity.findViewById(R.id.calendar_recycler);
        // The long press goes to the list's first child, the row of the downloaded record.
        list.getChildAt(0).performLongClick();
        // The selection is processed first, then the action under menu_history_sync raises the
        // question that is answered with Delete.
        AppStart.idle();
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.history_toolbar)).getMenu().performIdentifierAction(R.id.menu_history_sync, 0);
        AppStart.idle();
        com.dalbelix.kdex.SettingsHub.answer("Delete");
        Realm realm = Realm.getDefaultInstance();
        // Removal is checked in Realm first, by the ItemRecord count reaching zero, and then on
        // screen by the row's text disappearing.
        AppStart.until(() -> realm.where(app.model.realm.ItemRecord.class).count() == 0, 5);
        realm.close();
        AppStart.until(() -> !texts(activity).contains(row), 5);
    }

    /** Job D12: of two stored devices, the meter chosen in the range page's device picker is the page's choice. */
    @Test
    public void aDeviceChosenForTheRangePageIsShownThere() throws Exception {
        Activity activity = historyWithDownloadedLog();
        Realm realm = Realm.getDefaultInstance();
        // A second DeviceRecord with only its model set makes the picker list two devices, so the
        // page can read "1 of 2 devices" once only the meter is ticked.
        realm.executeTransaction((Realm.Transaction) r -> {
            app.model.realm.DeviceRecord other = new app.model.realm.DeviceRecord();
            other.setModel("C4:64:E3:55:00:02");
            r.copyToRealm(other);
        });
        realm.close();
        AppStart.tap(activity, R.id.history_second_button);
        AppStart.tap(activity, R.id.device_selection_devices_text);
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.select_devices_toolbar)).getMenu();
        // Deselect all clears every tick first, so the single tap on the meter's name leaves
        // exactly one device chosen.
        menu.performIdentifierAction(R.id.select_devices_menu_deselect_all, 0);
        AppStart.idle();
        // none ticked: the menu offers Select all, not Deselect all
        assertTrue("Select all hidden with no device ticked", menu.findItem(R.id.select_devices_menu_select_all).isVisible());
        assertFalse("Deselect all shown with no device ticked", menu.findItem(R.id.select_devices_menu_deselect_all).isVisible());
        AppStart.tapText(activity, SimulatedMeter.NAME);
        AppStart.tap(activity, R.id.select_devices_button);
        shows(activity, "1 of 2 devices");
        assertTrue(texts(activity).toString(), texts(activity).stream().anyMatch(t -> t.startsWith("Saved ")));
    }

    @Test
    public void aLogSelectedInTheCalendarIsSharedAsCsv() throws Exception {
        Activity activity = historyWithDownloadedLog();
        // a long press selects the day's log; the toolbar's export offers its CSV
        View label = withText(activity.getWindow().getDecorView(), "Saved ");
        while (!label.isLongClickable()) label = (View) label.getParent();
        // The label itself may not accept long presses, so the loop above climbs parents until one
        // does, and that ancestor is the row that gets selected.
        label.performLongClick();
        AppStart.idle();
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.history_toolbar)).getMenu()
                .performIdentifierAction(R.id.menu_history_export, 0);
        // Choosing Export as CSV starts a share activity. The wait ends once Robolectric records a
        // started activity, and LogExportTest.shared reads its text.
        AppStart.idle();
        com.dalbelix.kdex.SettingsHub.answer("Export as CSV");
        AppStart.until(() -> org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null, 15);
        // Splitting on an optional carriage return before each newline accepts both CRLF and LF
        // line ends.
        List<String> lines = java.util.Arrays.asList(com.dalbelix.kdex.managers.LogExportTest.shared(activity).split("\\r?\\n"));
        assertTrue(lines.toString(), lines.contains("FORMATTED DATE_TIME,Temperature,Relative humidity,Station pressure,Latitude,Longitude,Notes"));
        // The reading's line ends with temperature, humidity and pressure, followed by three empty
        // columns for latitude, longitude and notes.
        assertTrue(lines.toString(), lines.stream().anyMatch(l -> l.endsWith(" 09:50:00,72.7,46.9,29.92,,,")));
    }
}
