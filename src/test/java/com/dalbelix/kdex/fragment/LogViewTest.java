package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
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
}
