package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import app.model.realm.BlobRecord;
import app.model.realm.LinkRecord;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.service.LogSyncTest;
import io.realm.Realm;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device data log of a day (job D6): its list tab over the downloaded log; the graph of a quantity (D8) and its list (D7). */
@RunWith(RobolectricTestRunner.class)
public class LogViewTest {
    /** Downloads the meter's log and opens its day from the History calendar. */
    static Activity openLog() throws Exception {
        Activity activity = HistoryTest.historyWithDownloadedLog();
        AppStart.tapText(activity, HistoryTest.texts(activity).stream().filter(t -> t.startsWith("Saved ")).findFirst().get());
        return activity;
    }

    @Test
    public void theDaysLogListsItsQuantities() throws Exception {
        Activity activity = openLog();
        HistoryTest.shows(activity, "Temperature");
        List<String> shown = HistoryTest.texts(activity);
        assertTrue(shown.toString(), shown.contains("Relative humidity"));
    }

    /** Opens the day's log and, on its Graph tab, the graph of the temperature. */
    static Q2.b_2 openTemperatureGraph(Activity activity) throws Exception {
        AppStart.tapText(activity, "Graph");
        AppStart.tapText(showing(activity, app.navigation.LogHistoryFragment.class, "Temperature (°F)"), "Temperature (°F)");
        assertEquals(R.id.logGraphFragment, AppStart.nav(activity).getCurrentDestination().getId());
        Q2.b_2 chart = activity.findViewById(R.id.barChart);
        AppStart.until(() -> chart.isShown() && chart.getData() != null, 10);
        return chart;
    }

    /** Job D8: the graph draws each stored temperature of the log (°F) at its time from the first. */
    @Test
    public void aQuantityOfTheDaysLogOpensItsGraphOfTheStoredValues() throws Exception {
        Q2.b_2 chart = openTemperatureGraph(openLog());
        assertEquals("Temperature (°F)", chart.getLegend().g[0].a);
        List<?> points = chart.getData().sets.get(0).o;
        Realm realm = Realm.getDefaultInstance();
        List<?> records = LogSyncTest.storedLog(realm).getLinks();
        assertEquals(records.size(), points.size());
        long first = ((LinkRecord) records.get(0)).getTargetId();
        for (int i = 0; i < records.size(); i++) {
            LinkRecord record = (LinkRecord) records.get(i);
            S2.c_2 point = (S2.c_2) points.get(i);
            assertEquals(record.getTargetId() - first, point.Y, 0);
            assertEquals(((BlobRecord) record.getChildren().get(0)).getRatio() * 1.8 + 32, point.value, 0.01);
        }
        realm.close();
    }

    /** Half a second after the graph opens on the loaded day, its progress bar gives way to the graph. */
    @Test
    public void theGraphOfTheLoadedDayReplacesItsProgressBar() throws Exception {
        Activity activity = openLog();
        Q2.b_2 chart = openTemperatureGraph(activity);
        View progress = shown(activity, LogGraphFragment.class).requireView().findViewById(R.id.no_info_sayso3);
        try {
            AppStart.until(() -> !progress.isShown(), 2);
        } catch (AssertionError e) {
            throw new AssertionError("the progress bar still shows over the loaded graph");
        }
        assertTrue(chart.isShown());
    }

    /** The meter dropping out under the graph of its stored day: the graph shows again, reloaded. */
    @Test
    public void theGraphReloadsItsDayWhenTheMeterDisconnects() throws Exception {
        Activity activity = openLog();
        Q2.b_2 chart = openTemperatureGraph(activity);
        Object shownData = chart.getData();
        sim.SimulatedMeter.current().dropLink();
        AppStart.until(() -> chart.isShown() && chart.getData() != shownData, 10);
    }

    /** Job D7: the graph's reload lists the day with its readings of the quantity. */
    @Test
    public void theGraphListsTheDayWithItsReadings() throws Exception {
        Activity activity = openLog();
        Q2.b_2 chart = openTemperatureGraph(activity);
        ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.baseFragmentGraphLayout)).getMenu().performIdentifierAction(R.id.action_reload, 0);
        AppStart.until(() -> AppStart.nav(activity).getCurrentDestination().getId() == R.id.dayLogListFragment
                && activity.findViewById(R.id.log_list_recycler) != null && listedReadings(activity).size() == 12, 10);
        HistoryTest.shows(activity, app.loader.TimeFormatter.formatDate(org.threeten.bp.LocalDate.now(org.threeten.bp.ZoneOffset.UTC)));
        List<String> values = listedReadings(activity).stream().map(r -> r.subtitle).collect(java.util.stream.Collectors.toList());
        for (Object point : chart.getData().sets.get(0).o) {
            String value = String.format(java.util.Locale.US, "%.1f", ((S2.c_2) point).value);
            assertTrue(value + " in " + values, values.contains(value));
        }
    }

    /** Waits until the shown fragment of this class shows this text; fails with what the screen shows. */
    static View showing(Activity activity, Class<? extends Fragment> cls, String text) throws InterruptedException {
        try {
            AppStart.until(() -> shown(activity, cls) != null && AppStart.texts(shown(activity, cls).requireView()).contains(text), 10);
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" in " + cls.getSimpleName() + " " + (shown(activity, cls) == null ? "(none)"
                    : AppStart.texts(shown(activity, cls).requireView())) + " of " + HistoryTest.texts(activity));
        }
        return shown(activity, cls).requireView();
    }

    /** The shown fragment of this class under the main screen's navigation host, or null. */
    public static <T extends Fragment> T shown(Activity activity, Class<T> cls) {
        return find(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.alarm_container), cls);
    }

    private static <T extends Fragment> T find(Fragment f, Class<T> cls) {
        if (cls.isInstance(f) && f.isResumed()) return cls.cast(f);
        for (Fragment child : f.getChildFragmentManager().getFragments()) {
            T found = find(child, cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown log list's rows of readings (not its day headers). */
    static List<model.ListItem> listedReadings(Activity activity) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.log_list_recycler);
        List<model.ListItem> items = ((alerts.ItemListAdapter) list.getAdapter()).items;
        return items.stream().filter(i -> i.viewType == 0).collect(java.util.stream.Collectors.toList());
    }
}
