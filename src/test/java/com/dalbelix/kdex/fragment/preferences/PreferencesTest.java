/*
 * Robolectric tests of the preferences, reached from the Settings tab of the bottom navigation.
 * They cover the analytics switch surviving a restart, a number picker setting its row's value, a
 * chosen unit kept across launches, and turning off the session prompt. find is the shared
 * depth-first lookup for the first visible view of a type inside a dialog or screen.
 */
package com.dalbelix.kdex.fragment.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.ToggleMenuItem;
import com.dalbelix.kdex.managers.AppPreferencesManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H1-H4, K1, J9: the preferences, opened from the bottom navigation's Settings tab. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    static Activity openPreferences() throws Exception {
        Activity activity = AppStart.launch().get();
        // The skip button is tapped only when present, because later launches in the same test may
        // not show onboarding.
        if (activity.findViewById(R.id.on_boarding_skip) != null) AppStart.tap(activity, R.id.on_boarding_skip);
        AppStart.tap(activity, R.id.preferencesFragment);
        return activity;
    }

    static ToggleMenuItem toggle(Activity activity, int id) {
        // The generic findViewById lets the result be returned as a ToggleMenuItem directly.
        return activity.findViewById(id);
    }

    @Test
    public void theAnalyticsSwitchShowsAgainAfterARestartWithCollectionOn() throws Exception {
        Activity activity = openPreferences();
        ToggleMenuItem analytics = toggle(activity, R.id.preference_toggle_first);
        assertEquals(activity.getString(R.string.label_share_usage), analytics.getItemNameText());
        // Both the switch and analytics collection must start off.
        assertFalse(analytics.toggleSwitch.isChecked() || FirebaseAnalytics.getInstance(activity).a.isCollectionEnabled());
        analytics.toggleSwitch.performClick();
        AppStart.idle();
        assertTrue(FirebaseAnalytics.getInstance(activity).a.isCollectionEnabled());

        // Simulates a restart; the switch state must come back from stored preferences, with the
        // third toggle still off and collection still on.
        AppStart.newProcess();
        Activity next = openPreferences();
        assertTrue(toggle(next, R.id.preference_toggle_first).toggleSwitch.isChecked());
        assertFalse(toggle(next, R.id.preference_toggle_third).toggleSwitch.isChecked());
        assertTrue(FirebaseAnalytics.getInstance(next).a.isCollectionEnabled());
    }

    @Test
    public void thePickerSetsTheRowsValue() throws Exception {
        Activity activity = openPreferences();
        DoubleTextView row = activity.findViewById(R.id.preference_row_fourth);
        AppStart.tap(activity, R.id.preference_row_fourth);
        Dialog dialog = ShadowDialog.getLatestDialog();
        NumberPicker picker = find(dialog.getWindow().getDecorView(), NumberPicker.class);
        // Picks the largest value so the row's expected text is known.
        picker.setValue(picker.getMaxValue());
        AppStart.tapText(dialog.getWindow().getDecorView(), activity.getString(R.string.action_ok));
        // The expected text is formatted with the open picker dialog's own formatter, so it
        // matches the row's bottom text.
        assertEquals(app.navigation.NumberPickerDialogFragment.currentInstance.formatter.format(picker.getMaxValue()), row.getBottomText());
    }

    @Test
    public void aUnitChosenShowsAgainAfterARestart() throws Exception {
        Activity activity = openPreferences();
        AppStart.tap(activity, R.id.preference_row_third);
        assertEquals(R.id.preferenceUnitsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        List<String> shown = AppStart.texts(activity.getWindow().getDecorView());
        // The default altitude unit is metres.
        assertTrue(shown.toString(), shown.contains("m"));
        AppStart.tapText(activity, activity.getString(R.string.all_altitude_measurements));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picker index 1 is the choice that later shows as "ft".
        find(dialog.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        AppStart.tapText(dialog.getWindow().getDecorView(), activity.getString(R.string.action_ok));

        // A second launch without a process restart; the chosen unit must still be shown.
        Activity next = openPreferences();
        AppStart.tap(next, R.id.preference_row_third);
        List<String> texts = AppStart.texts(next.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("ft") && !texts.contains("m"));
    }

    @Test
    public void theSessionPromptCanBeTurnedOff() throws Exception {
        Activity activity = openPreferences();
        AppStart.tap(activity, R.id.preference_row_sixth);
        assertEquals(R.id.enablePromptsFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // The session warning starts enabled and its switch checked; one click turns it off in
        // AppPreferencesManager.
        assertTrue(AppPreferencesManager.getInstance().shouldDisplaySessionWarning());
        ToggleMenuItem item = find(activity.getWindow().getDecorView(), ToggleMenuItem.class);
        assertTrue(item.toggleSwitch.isChecked());
        item.toggleSwitch.performClick();
        AppStart.idle();
        assertFalse(AppPreferencesManager.getInstance().shouldDisplaySessionWarning());
    }

    /**
     * Searches depth first and returns the first view of the type that is shown; isShown needs
     * every ancestor visible, so views under a hidden parent never match. It returns null when
     * nothing matches.
     */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v) && v.isShown()) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
