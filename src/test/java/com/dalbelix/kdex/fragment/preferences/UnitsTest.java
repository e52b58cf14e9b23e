/*
 * Checks that the temperature unit picked in the preferences changes the live Temperature card on
 * the measurements screen. The test connects the simulated meter, reads the card in its default
 * unit, changes the unit through the preferences dialog and goes back to the card. The helper card
 * finds the card by its label among the rows the recycler has bound.
 */
package com.dalbelix.kdex.fragment.preferences;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.NumberPicker;
import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** H2: a unit chosen in the preferences converts the meter's live readings on the measurements screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class UnitsTest {
    /** The texts of the dashboard card with this label (label, value, unit), or null. */
    static List<String> card(Activity activity, String label) {
        // The lookup is null while the measurements screen is not showing, and the loop guard then
        // returns null rather than throwing.
        RecyclerView cards = activity.findViewById(R.id.realtime_recycler);
        for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
            List<String> shown = AppStart.texts(cards.getChildAt(i));
            // A card needs at least three texts (label, value, unit), so rows with fewer are
            // skipped.
            if (shown.size() > 2 && shown.get(0).equals(label)) return shown;
        }
        return null;
    }

    @Test
    public void kelvinChosenConvertsTheLiveTemperature() throws Exception {
        AppStart.meter();
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        AppStart.connect(activity);
        AppStart.tap(activity, R.id.stats);
        // The poll gives the first reading up to 15 seconds to reach the dashboard before the unit
        // is checked.
        AppStart.until(() -> card(activity, "Temperature") != null, 15);
        assertTrue(card(activity, "Temperature").toString(), card(activity, "Temperature").contains("°F")); // imperial by default

        AppStart.nav(activity).navigate(R.id.preferencesFragment);
        AppStart.idle();
        AppStart.tap(activity, R.id.preference_row_third);
        AppStart.tapText(activity, activity.getString(R.string.all_temperature_measurements));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This sets the picker to the entry at value 2, and the wait below for a K unit is what
        // shows that this entry is kelvin.
        PreferencesTest.find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(2);
        AppStart.tapText(dialog.getWindow().getDecorView(), activity.getString(R.string.action_ok));

        AppStart.tap(activity, R.id.stats);
        // The card is polled until its unit text changes, because the next reading may still show
        // the old unit.
        AppStart.until(() -> card(activity, "Temperature") != null && card(activity, "Temperature").contains("K"), 15);
        List<String> shown = card(activity, "Temperature");
        double value = Double.parseDouble(shown.get(1));
        // A Celsius reading from 23.1 to 23.7 plus 273.15 gives 296.25 to 296.85 K, which these
        // bounds enclose.
        assertTrue(shown.toString(), value > 296.2 && value < 296.9); // 23.1 to 23.7 °C
    }
}
