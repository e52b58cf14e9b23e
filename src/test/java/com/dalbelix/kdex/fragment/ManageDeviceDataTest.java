/*
 * Tests the Manage data screen against the simulated meter. Each change is made through a dialog's
 * NumberPicker or a switch, and the test then waits until the meter's settings or log, or the
 * stored DeviceRecord, shows it. Finally it leaves and reopens the screen to check the values
 * shown there.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.Switch;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import app.model.realm.DeviceRecord;
import io.realm.Realm;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import sim.SimulatedMeter;

/** Job F9: the device's data settings on Manage data (log interval, send rate, log wrap, charging flag, clearing the log). */
@RunWith(RobolectricTestRunner.class)
public class ManageDeviceDataTest {
    /**
     * Returns the first NumberPicker found depth first, or null when the tree holds none.
     */
    public static NumberPicker picker(View view) {
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = picker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static boolean checked(Activity activity, int id) {
        return ((Switch) activity.findViewById(id)).isChecked();
    }

    /** The stored charging flag of the meter. */
    static boolean charging() {
        // The Realm instance is closed in finally even when the lookup throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(DeviceRecord.class).equalTo("deviceId", SimulatedMeter.ADDRESS).findFirst().isCharging();
        } finally {
            realm.close();
        }
    }

    @Test
    public void theMetersDataSettingsAreChangedOnItAndShownWhenReopened() throws Exception {
        Activity activity = SettingsHub.open();
        SimulatedMeter meter = SettingsHub.meter;
        AppStart.tapText(activity, "Manage data");
        // The rows must open filled from the stored record, showing 5 sec and 300 sec, with log
        // wrap on.
        assertTrue(SettingsHub.texts(activity).toString(), SettingsHub.texts(activity).containsAll(java.util.List.of("5 sec", "300 sec")));
        assertTrue(checked(activity, R.id.manage_data_wrap_log_switch));
        // the measurement send rate (seconds), its row filled from the stored record
        AppStart.tap(activity, R.id.manage_data_sync_rate);
        assertTrue(SettingsHub.dialog().toString(), SettingsHub.dialog().contains("Send rate"));
        // The picker comes from the latest dialog Robolectric recorded. Setting it to 10 and
        // pressing OK must put 10 under key 106 of the meter's settings.
        picker(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setValue(10);
        SettingsHub.answer("OK");
        AppStart.until(() -> meter.settings.get(106) == 10, 10);

        // the log interval: 600 s is the picker's tenth entry
        AppStart.tap(activity, R.id.manage_data_log_interval);
        // Index 9 is the picker's tenth entry, which must reach the meter as 600 under key 104.
        picker(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setValue(9);
        SettingsHub.answer("OK");
        AppStart.until(() -> meter.settings.get(104) == 600, 10);
        AppStart.tap(activity, R.id.manage_data_wrap_log_switch);
        // Turning wrap off must write 0 under key 105.
        AppStart.until(() -> meter.settings.get(105) == 0, 10);
        // a new meter's record starts as charging
        assertTrue(charging());
        assertTrue(checked(activity, R.id.manage_data_charging_switch));
        AppStart.tap(activity, R.id.manage_data_charging_switch);
        // The charging flag is read straight from the stored record right after the tap, without a
        // wait.
        assertFalse(charging());
        // clearing the device log, confirmed
        AppStart.tap(activity, R.id.manage_data_clear_logs_button);
        SettingsHub.answer(activity.getString(R.string.button_confirm));
        // Clearing is confirmed with the button_confirm string and must empty the meter's log.
        AppStart.until(() -> meter.log.isEmpty(), 10);

        // After going back and reopening Manage data, the screen must show 600 sec with both
        // switches off.
        activity.onBackPressed();
        AppStart.idle();
        AppStart.tapText(activity, "Manage data");
        assertTrue(SettingsHub.texts(activity).toString(), SettingsHub.texts(activity).contains("600 sec"));
        assertFalse(checked(activity, R.id.manage_data_wrap_log_switch));
        assertFalse(checked(activity, R.id.manage_data_charging_switch));
    }
}
