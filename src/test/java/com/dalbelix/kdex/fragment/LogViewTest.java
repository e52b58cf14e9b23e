package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The device data log of a day (job D6): its list tab over the downloaded log. */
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
    static <T extends Fragment> T shown(Activity activity, Class<T> cls) {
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
