/*
 * Robolectric test of the reference altitude in the device settings, opened through SettingsHub.
 * With no reference set, the pressure unit is checked first; the test picks the other unit, enters
 * 350 and saves, waits for the simulated meter's settings to hold it, then reopens the screen to
 * see the unit and the value again.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import com.google.android.material.button.MaterialButtonToggleGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job F6: the reference altitude of the device settings. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceBaroTest {
    static int checkedUnit(Activity activity) {
        return ((MaterialButtonToggleGroup) activity.findViewById(R.id.reference_baro_unit_group)).getCheckedButtonId();
    }

    @Test
    public void aReferenceAltitudeReachesTheMeterAndIsShownWhenReopened() throws Exception {
        Activity activity = SettingsHub.open();
        AppStart.tapText(activity, "Altitude reference");
        // With no stored reference, reference_baro_unit_label is the unit checked first.
        assertEquals("no reference yet: pressure first", R.id.reference_baro_unit_label, checkedUnit(activity));
        AppStart.tap(activity, R.id.reference_baro_unit_name);
        ((EditText) activity.findViewById(R.id.reference_baro_value_input)).setText("350");
        AppStart.tapText(activity, "Save");
        assertEquals(R.id.deviceSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // Polls entry 109 of the simulated meter's settings until it reads 350.
        AppStart.until(() -> SettingsHub.meter.settings.get(109) == 350, 10);

        AppStart.tapText(activity, "Altitude reference");
        assertEquals(R.id.reference_baro_unit_name, checkedUnit(activity));
        String shown = ((EditText) activity.findViewById(R.id.reference_baro_value_input)).getText().toString();
        // The value is parsed and compared within 0.5, so a formatted text such as "350.0" still
        // passes.
        assertEquals(350.0, Double.parseDouble(shown), 0.5);
    }
}
