/*
 * A Robolectric test of humidity calibration from the device settings hub. It sets the meter's
 * stored TimingRecord directly in Realm, records a calibration of 75.3 through the form, then
 * checks that the next due date moves to a year from today, that Calibrate is gone, and that the
 * value appears in the calibration history.
 */
package com.dalbelix.kdex.fragment.humiditycal;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import app.model.realm.TimingRecord;
import io.realm.Realm;
import java.util.List;
import org.threeten.bp.LocalDate;
import sim.SimulatedMeter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job F7: humidity calibration: a calibration is recorded, moves the next due date and is listed in the history. */
@RunWith(RobolectricTestRunner.class)
public class HumidityCalibrationTest {
    @Test
    public void aCalibrationIsRecordedAndListedInTheHistory() throws Exception {
        Activity activity = SettingsHub.open();
        // the meter was stored a year ago: its calibration is due today
        Realm realm = Realm.getDefaultInstance();
        // The meter's TimingRecord is found through its nested deviceInfo.deviceId field.
        TimingRecord due = realm.where(TimingRecord.class).equalTo("deviceInfo.deviceId", SimulatedMeter.ADDRESS).findFirst();
        // Realm writes must happen inside a transaction.
        realm.beginTransaction();
        // The value is stored as an epoch-day count of today's date.
        due.setUpdatedAt(LocalDate.now().toEpochDay());
        realm.commitTransaction();
        // The Realm is closed before navigating, so the screen reads the committed value.
        realm.close();
        AppStart.tapText(activity, "Humidity calibration");
        List<String> shown = SettingsHub.texts(activity);
        // Only the prefix is checked, because the date shown depends on the stored record.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.startsWith("Next calibration due: ")));
        AppStart.tapText(activity, "Calibrate");
        ((EditText) activity.findViewById(R.id.add_cal_record_value)).setText("75.3");
        ((EditText) activity.findViewById(R.id.add_cal_record_label)).setText("Salt 75 %");
        AppStart.tapText(activity, "Save");
        // the next calibration is due a year after this one, so Calibrate is no longer offered
        shown = SettingsHub.texts(activity);
        // The expected date is built with the app's own TimeFormatter, so its format matches what
        // the screen shows.
        String next = "Next calibration due: " + app.loader.TimeFormatter.formatDate(LocalDate.now().plusYears(1));
        assertTrue(shown.toString(), shown.contains(next) && !shown.contains("Calibrate"));
        AppStart.tapText(activity, "Calibration history");
        shown = SettingsHub.texts(activity);
        // The history lists the value that was just entered.
        assertTrue(shown.toString(), shown.contains("75.3"));
    }
}
