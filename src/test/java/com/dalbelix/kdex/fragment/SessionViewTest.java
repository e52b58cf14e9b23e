package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
}
