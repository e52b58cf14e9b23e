/*
 * Sets a declination on the true-direction screen and checks that it round-trips. The hub reads
 * "Not set" before and "12.5° West" after saving. Reopening the screen restores the enabled
 * switch, the value and the direction. The test turns the switch on, types the value and picks
 * West before it saves.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Switch;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import com.google.android.material.button.MaterialButtonToggleGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job F5: the true-direction (declination) setting of the device settings. */
@RunWith(RobolectricTestRunner.class)
public class CompassHeadingTest {
    @Test
    public void aDeclinationSetOnItsScreenIsShownOnTheHubAndWhenReopened() throws Exception {
        Activity activity = SettingsHub.open();
        // The hub shows "Not set" while no declination is saved.
        assertTrue(SettingsHub.texts(activity).contains("Not set"));
        AppStart.tapText(activity, "True direction");
        AppStart.tap(activity, R.id.compass_heading_enabled_switch);
        ((EditText) activity.findViewById(R.id.compass_heading_value_input)).setText("12.5");
        AppStart.tapText(activity, "West");
        AppStart.tapText(activity, "Save");
        // Saving returns to the settings hub, where the summary text is read.
        assertEquals(R.id.deviceSettingsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        assertTrue(SettingsHub.texts(activity).toString(), SettingsHub.texts(activity).contains("12.5° West"));

        // Reopening loads the saved values into new views, which are found again by id.
        AppStart.tapText(activity, "True direction");
        assertTrue(((Switch) activity.findViewById(R.id.compass_heading_enabled_switch)).isChecked());
        assertEquals("12.5", ((EditText) activity.findViewById(R.id.compass_heading_value_input)).getText().toString());
        // West is kept as the negative direction, so its button is the checked one in the toggle
        // group.
        assertEquals(R.id.compass_heading_negative_button,
                ((MaterialButtonToggleGroup) activity.findViewById(R.id.compass_heading_toggle_group)).getCheckedButtonId());
    }
}
