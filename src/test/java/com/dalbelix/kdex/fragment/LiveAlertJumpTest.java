/*
 * Checks that a live reading's alert opens that alert. AlertsTest.addTemperatureAlert adds a high
 * alert at 90.0, the Stats tab shows the dashboard, and alertLine finds the card's visible
 * secondary text to click.
 */
package com.dalbelix.kdex.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** E4: a live reading's alert on the measurements dashboard opens that alert. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class LiveAlertJumpTest {
    /** The alert line of the dashboard card with this label, or null. */
    static View alertLine(Activity activity, String label) {
        RecyclerView cards = activity.findViewById(R.id.realtime_recycler);
        // The null check lets the search return null while the dashboard list is not yet there, so
        // AppStart.until can keep polling.
        for (int i = 0; cards != null && i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            View line = card.findViewById(R.id.secondary_text);
            // A card counts only if its secondary text is shown and some text under the card
            // equals the label exactly.
            if (line != null && line.isShown() && AppStart.texts(card).contains(label)) return line;
        }
        return null;
    }

    @Test
    public void tappingTheAlertOfALiveReadingOpensThatAlert() throws Exception {
        Activity activity = AlertsTest.addTemperatureAlert("90.0");
        AppStart.tap(activity, R.id.stats);
        AppStart.until(() -> alertLine(activity, "Temperature") != null, 10);
        View line = alertLine(activity, "Temperature");
        assertEquals("High alert 90.0 °F", AppStart.texts(line).get(0)); // as typed, in the default imperial units
        line.performClick();
        AppStart.idle();
        assertEquals(R.id.editAlertFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // After the click, the edit screen must hold the same 90.0 that was typed.
        assertEquals("90.0", ((EditText) activity.findViewById(R.id.edit_alert_value_input)).getText().toString());
    }
}
