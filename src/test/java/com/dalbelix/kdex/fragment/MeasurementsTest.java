/*
 * Robolectric tests that start the app, connect the simulated meter through the AppStart helpers
 * and check the measurements hub: its dashboard cards, its List tab, its device spinner, recording
 * a session, the Details navigation and the edit screens. openHub is the shared entry point, and
 * it keeps its controller in the static hub so that a test can later tear the activity down. The
 * finders cardValue, rowValue, tileText, editRow and zoneFlag read the texts of the visible
 * children of a RecyclerView and return null when nothing matches, so AppStart.until can poll them
 * until the UI catches up. Readings keep changing, so the tests capture a first value and then
 * wait for a different one instead of expecting fixed numbers.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import app.model.realm.AccountRecord;
import io.realm.Realm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sim.SimulatedMeter;

/** The live measurements hub (jobs C1-C9), from the app's start with the simulated meter connected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MeasurementsTest {
    /**
     * A short alias, so that every finder below reads the texts of a view subtree the same way
     * AppStart does.
     */
    static List<String> texts(View root) {
        return AppStart.texts(root);
    }

    /** The activity of the last openHub(). */
    static org.robolectric.android.controller.ActivityController<? extends Activity> hub;

    /** Starts the app, connects the meter and opens the measurements tab. */
    static Activity openHub() throws Exception {
        // The order is: prepare the meter, launch, skip the tour, connect, then open the stats
        // tab; the test theHubOpenedBeforeTheMeterConnects… runs the last steps in the other
        // order.
        AppStart.meter();
        // The controller is kept so that aChannelTakenOffTheDashboardStaysOff can pause, stop and
        // destroy this activity before it starts a new process.
        hub = AppStart.launch();
        Activity activity = hub.get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        AppStart.connect(activity);
        AppStart.tap(activity, R.id.stats);
        return activity;
    }

    /** The value shown on the dashboard card with this label, or null. */
    static String cardValue(Activity activity, String label) {
        // Only the attached children of the RecyclerView are scanned, so a card scrolled out of
        // the 360x640 dp window reads as null, the same as a card that is absent.
        RecyclerView cards = activity.findViewById(R.id.realtime_recycler);
        for (int i = 0; i < cards.getChildCount(); i++) {
            List<String> shown = texts(cards.getChildAt(i));
            // A card whose texts are ["Temperature", "23.1", …] yields "23.1"; a child with fewer
            // than two texts is skipped, so get(1) never goes out of range.
            if (shown.size() > 1 && shown.get(0).equals(label)) return shown.get(1);
        }
        return null;
    }

    @Test
    public void hubShowsTheConnectedMeterAndItsDashboardFollowsTheReadings() throws Exception {
        Activity activity = openHub();
        // The whole window is searched, so the meter name, "Dashboard" and the "Last reading: "
        // line may come from any part of the hub.
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(SimulatedMeter.NAME));
        assertTrue(shown.toString(), shown.contains("Dashboard"));
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Last reading: ")));
        // The wait for the card comes before the capture because first must not be null: the next
        // wait calls first.equals on every poll.
        AppStart.until(() -> cardValue(activity, "Temperature") != null, 5);
        String first = cardValue(activity, "Temperature");
        // The wait ends once a later reading changes the shown value; the assertion after it
        // checks the same thing again, so the test still fails if the wait ends without a change.
        AppStart.until(() -> !first.equals(cardValue(activity, "Temperature")), 10);
        assertNotEquals(first, cardValue(activity, "Temperature"));
    }

    @Test
    public void theHubOpenedBeforeTheMeterConnectsListsItOnceConnected() throws Exception {
        // Unlike in openHub, the stats tab and "Add Device" are tapped before the meter connects,
        // and stats is tapped again afterwards to get back to the hub.
        AppStart.meter();
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        AppStart.tap(activity, R.id.stats);
        AppStart.tapText(activity, "Add Device");
        AppStart.connect(activity);
        AppStart.tap(activity, R.id.stats);
        // The spinner must hold exactly one entry, the meter with SimulatedMeter.ADDRESS; a second
        // copy added when the hub first opened would make the count 2.
        android.widget.SpinnerAdapter devices = ((android.widget.Spinner) activity.findViewById(R.id.measurements_device_spinner)).getAdapter();
        assertEquals(1, devices.getCount());
        assertEquals(SimulatedMeter.ADDRESS, ((device.DeviceInfo2) devices.getItem(0)).address);
    }

    @Test
    public void aRecordedSessionIsStoredWithItsReadings() throws Exception {
        Activity activity = openHub();
        // The timer view is looked up once, so the same view is checked as shown after the first
        // banner tap and as hidden after the second.
        View timer = activity.findViewById(R.id.measurements_recording_timer);
        // The banner toggles recording: the first tap starts it and the second tap stops it.
        AppStart.tap(activity, R.id.measurements_banner);
        assertTrue(timer.isShown());
        // ViewModelProvider on the activity returns the activity-scoped MeasurementsViewModel;
        // waiting for at least 3 pendingBatches makes sure several batches exist before the
        // recording stops.
        app.viewmodel.MeasurementsViewModel readings = new androidx.lifecycle.ViewModelProvider(
                (androidx.fragment.app.FragmentActivity) activity).get(app.viewmodel.MeasurementsViewModel.class);
        AppStart.until(() -> readings.pendingBatches.size() >= 3, 15);
        AppStart.tap(activity, R.id.measurements_banner);
        assertFalse(timer.isShown());
        // This Realm instance is opened for the queries below and closed at the end of the test.
        Realm realm = Realm.getDefaultInstance();
        // the session is stored, then its batches of readings
        AppStart.until(() -> realm.where(AccountRecord.class).findFirst() != null
                && realm.where(AccountRecord.class).findFirst().getSessions().size() >= 2, 5);
        // The first AccountRecord must have the meter address as getUsername, a revision no
        // earlier than its createdAt, and a first getSessions entry (a LinkRecord) with at least
        // two children.
        AccountRecord session = realm.where(AccountRecord.class).findFirst();
        assertEquals(SimulatedMeter.ADDRESS, session.getUsername());
        assertTrue(session.getRevision() >= session.getCreatedAt());
        assertTrue(((app.model.realm.LinkRecord) session.getSessions().get(0)).getChildren().size() >= 2);
        realm.close();
    }

    /** The value shown on the row with this label in the given list, or null. */
    static String rowValue(RecyclerView rows, String label) {
        // Uses the same label/value rule as cardValue, but on any given list, so the rows of the
        // List tab can be read.
        for (int i = 0; i < rows.getChildCount(); i++) {
            List<String> shown = texts(rows.getChildAt(i));
            if (shown.size() > 1 && shown.get(0).equals(label)) return shown.get(1);
        }
        return null;
    }

    /** The shown list (RecyclerView) of the page or screen in front, below root. */
    static RecyclerView shownList(View root, int id) {
        // A view matches only when its id matches and it is shown, so when several pages of a
        // pager hold lists with the same id, only the visible list is returned.
        if (root.getId() == id && root.isShown()) return (RecyclerView) root;
        // The search is depth-first in child order and the first match wins; views that are not
        // groups end the branch, and null means no shown list has that id.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((android.view.ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the hub's List tab and waits until it lists the temperature; returns the window's root. */
    static View openListTab(Activity activity) throws Exception {
        AppStart.tapText(activity, "List");
        View root = activity.getWindow().getDecorView();
        // The list is looked up again on every poll instead of being kept, and it is checked for
        // null first because rowValue would throw on a null list.
        AppStart.until(() -> shownList(root, R.id.group_list) != null
                && rowValue(shownList(root, R.id.group_list), "Temperature") != null, 10);
        return root;
    }

    @Test
    public void theListTabFollowsTheReadings() throws Exception {
        Activity activity = openHub();
        View root = openListTab(activity);
        // The test passes once the Temperature row shows a value different from this first one.
        String first = rowValue(shownList(root, R.id.group_list), "Temperature");
        AppStart.until(() -> !first.equals(rowValue(shownList(root, R.id.group_list), "Temperature")), 10);
    }

    @Test
    public void detailsOpensTheMeterInMonitoringMode() throws Exception {
        Activity activity = openHub();
        // Details navigates at once, as the current destination of the nav controller shows.
        AppStart.tapText(activity, "Details");
        assertEquals(R.id.monitoringModeFragment, AppStart.nav(activity).getCurrentDestination().getId());
        View root = activity.getWindow().getDecorView();
        assertTrue(texts(root).toString(), texts(root).contains(SimulatedMeter.NAME));
        AppStart.until(() -> tileText(root, "Temperature") != null, 10);
        String first = tileText(root, "Temperature");
        AppStart.until(() -> !first.equals(tileText(root, "Temperature")), 10);
        // the tiles show their readings, not the text they are sized with
        assertFalse(texts(root).toString(), texts(root).toString().contains("8888.8"));
    }

    @Test
    public void detailsWhileRecordingAsksAndEachAnswerDoesWhatItSays() throws Exception {
        Activity activity = openHub();
        // Recording is started first, so Details asks about the session in progress instead of
        // navigating.
        AppStart.tap(activity, R.id.measurements_banner);
        AppStart.tapText(activity, "Details");
        // SettingsHub.dialog returns the texts of the dialog that is shown.
        List<String> asked = com.dalbelix.kdex.SettingsHub.dialog();
        assertTrue(asked.toString(), asked.contains("Session in progress") && asked.contains("Keep recording"));
        // "Keep recording" leaves the hub in front with its timer still running.
        com.dalbelix.kdex.SettingsHub.answer("Keep recording");
        assertEquals(R.id.measurementsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        assertTrue(activity.findViewById(R.id.measurements_recording_timer).isShown());
        AppStart.tapText(activity, "Details");
        // Asked a second time, "Close" leads to monitoring mode and leaves sessionActive false on
        // the activity's view model.
        com.dalbelix.kdex.SettingsHub.answer("Close");
        assertEquals(R.id.monitoringModeFragment, AppStart.nav(activity).getCurrentDestination().getId());
        assertFalse(new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) activity)
                .get(app.viewmodel.MeasurementsViewModel.class).sessionActive);
    }

    /** The text of the monitoring tile of this measurement ("value unit", a line break, its label), or null. */
    static String tileText(View root, String label) {
        // A tile reads for example "23.1 °C\nTemperature"; the label must follow a line break, so
        // "Air Temperature" does not match "Temperature". A missing list ends the loop and returns
        // null.
        RecyclerView tiles = shownList(root, R.id.monitor_list);
        for (int i = 0; tiles != null && i < tiles.getChildCount(); i++) {
            for (String text : texts(tiles.getChildAt(i))) if (text.endsWith("\n" + label)) return text;
        }
        return null;
    }

    /** The row of the edit screen's list showing this label, or null. */
    static View editRow(View root, String label) {
        // The row view itself is returned so the caller can click it; contains needs one of the
        // row's texts to equal the label exactly.
        RecyclerView rows = shownList(root, R.id.list);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(label)) return rows.getChildAt(i);
        }
        return null;
    }

    /** Opens the edit screen of the shown tab, taps the row of this channel (shown or not) and saves. */
    static void takeOffInEditor(Activity activity, String label) throws Exception {
        // "Edit" opens the edit screen of the tab in front; the test waits for the row, clicks it,
        // lets posted work run, saves through the toolbar's action_save item, and expects to be
        // back on the hub.
        AppStart.tapText(activity, "Edit");
        View root = activity.getWindow().getDecorView();
        AppStart.until(() -> editRow(root, label) != null, 10);
        editRow(root, label).performClick();
        // Lets the row click take effect before the save reads the choices.
        AppStart.idle();
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // Lets the navigation that follows the save finish before the destination is checked.
        AppStart.idle();
        assertEquals(R.id.measurementsFragment, AppStart.nav(activity).getCurrentDestination().getId());
    }

    @Test
    public void aChannelTakenOffTheListIsNoLongerListed() throws Exception {
        Activity activity = openHub();
        View root = openListTab(activity);
        takeOffInEditor(activity, "Temperature");
        // After the save the hub may come back on another tab, so "List" is tapped again only when
        // its list is not shown.
        if (shownList(root, R.id.group_list) == null) AppStart.tapText(activity, "List");
        // Requiring the humidity row to be present tells a list that dropped only Temperature
        // apart from one that is empty or not yet filled.
        AppStart.until(() -> shownList(root, R.id.group_list) != null
                && rowValue(shownList(root, R.id.group_list), "Relative humidity") != null
                && rowValue(shownList(root, R.id.group_list), "Temperature") == null, 10);
    }

    @Test
    public void aChannelTakenOffTheDashboardStaysOff() throws Exception {
        Activity activity = openHub();
        // Waiting for the card first makes sure the channel being taken off is one the dashboard
        // showed.
        AppStart.until(() -> cardValue(activity, "Temperature") != null, 5);
        takeOffInEditor(activity, "Temperature");
        AppStart.until(() -> cardValue(activity, "Relative humidity") != null && cardValue(activity, "Temperature") == null, 10);

        // kept: at the next start (the stored meter connected, the hub opened) the dashboard still leaves it out
        hub.pause().stop().destroy();
        // After the activity is destroyed, a new process is started, so only what the app stored
        // carries the choice to the next start.
        AppStart.newProcess();
        Activity next = AppStart.launch().get();
        // There is no connect step here: the test waits for the meter device that AppStart reports
        // to have readySignaled.
        AppStart.until(() -> AppStart.meterDevice() != null && AppStart.meterDevice().readySignaled, 60);
        AppStart.until(() -> cardValue(next, "Relative humidity") != null, 10);
        // Checked only after the humidity card is shown, so a null here means Temperature was left
        // out, not that the cards had not loaded yet.
        assertEquals(null, cardValue(next, "Temperature"));
    }

    /** The flag label of the zone tile with this label on the All devices tab, or null. */
    static String zoneFlag(View root, String label) {
        // There are three outcomes: null when no tile has the label, "" when the tile's level_text
        // is missing or hidden, and otherwise the flag text; the test can therefore tell a missing
        // tile from a tile with no flag.
        RecyclerView tiles = shownList(root, R.id.list);
        for (int i = 0; tiles != null && i < tiles.getChildCount(); i++) {
            View tile = tiles.getChildAt(i);
            if (texts(tile).contains(label)) {
                android.widget.TextView flag = tile.findViewById(R.id.level_text);
                return flag == null || !flag.isShown() ? "" : flag.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void aZoneAddedForTheMeterShowsOnAllDevicesWithItsFlagFollowingTheReading() throws Exception {
        // Starts from the activity that AlertGuideTest.flagZoneAlert returns.
        Activity activity = com.dalbelix.kdex.fragment.guideline.AlertGuideTest.flagZoneAlert();
        AppStart.tap(activity, R.id.stats);
        AppStart.tapText(activity, "All devices");
        // Adding a zone goes from the measurement choice to the device choice and then back to the
        // hub, and each step is checked by its destination.
        AppStart.tapText(activity, "Edit");
        assertEquals(R.id.selectMeasurementFragment, AppStart.nav(activity).getCurrentDestination().getId());
        AppStart.tapText(activity, "Temperature");
        assertEquals(R.id.selectDeviceFragment, AppStart.nav(activity).getCurrentDestination().getId());
        AppStart.tapText(activity, SimulatedMeter.ADDRESS);
        assertEquals(R.id.measurementsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        View root = activity.getWindow().getDecorView();
        // The hub may come back on another tab, so "All devices" is tapped again only when the
        // tile is not found.
        if (zoneFlag(root, "Temperature") == null) AppStart.tapText(activity, "All devices");
        AppStart.until(() -> zoneFlag(root, "Temperature") != null, 10);
        assertEquals("Low alert", zoneFlag(root, "Temperature"));
        // the meter warms from about 23 C past the flag limit 29.4 C and cools again
        SimulatedMeter.current().warmer = 70;
        AppStart.until(() -> "Medium alert".equals(zoneFlag(root, "Temperature")), 10);
        // Setting warmer back to 0 lets the reading fall again until the flag returns to "Low
        // alert".
        SimulatedMeter.current().warmer = 0;
        AppStart.until(() -> "Low alert".equals(zoneFlag(root, "Temperature")), 10);
        // the tile's flag button opens the alert guide of its alert
        AppStart.tapText(root, "Low alert");
        // Tapping the flag text leads to the alert guide destination.
        assertEquals(R.id.alertGuideFragment, AppStart.nav(activity).getCurrentDestination().getId());
    }
}
