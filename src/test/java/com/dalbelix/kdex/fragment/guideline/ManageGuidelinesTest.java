/*
 * Robolectric tests for the WBGT guidelines reached from the connected meter's settings.
 * openGuidelines opens the hub and taps the guidelines item; the tests then check the picker's
 * three guide buttons, the four flag-zone thresholds of the OSHA view, and that each guide shows
 * its own zones. The threshold checks wait until the meter's WBGT settings are loaded, because the
 * shown zones come from them.
 */
package com.dalbelix.kdex.fragment.guideline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * I1: the WBGT guidelines of the connected meter open from its settings with the three guides
 * (OSHA, the common WBGT guide, the EU legal limits), each showing its own flag zones. I2: viewing one shows the flag zones with the
 * thresholds the simulated meter reports in its WBGT settings.
 */
@RunWith(RobolectricTestRunner.class)
public class ManageGuidelinesTest {
    /** Connects the meter, opens its settings and there its WBGT guidelines. */
    static Activity openGuidelines() throws Exception {
        Activity activity = com.dalbelix.kdex.SettingsHub.open();
        // The guidelines item must be visible before it is tapped.
        assertTrue(activity.findViewById(R.id.wbgt_guidelines_item).isShown());
        AppStart.tap(activity, R.id.wbgt_guidelines_item);
        return activity;
    }

    @Test
    public void theMetersWbgtGuidelinesOpenFromItsSettings() throws Exception {
        Activity activity = openGuidelines();
        List<String> picker = AppStart.texts(activity.getWindow().getDecorView());
        // On failure the message lists every text on screen.
        assertEquals(picker.toString(), R.id.guidelinesFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // The picker fragment is read from the primary navigation fragment inside alarm_container,
        // so its binding's three guide buttons can be checked directly.
        ManageGuidelinesFragment shownPicker = (ManageGuidelinesFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.alarm_container).getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shownPicker.binding.btnOsha.isShown() && shownPicker.binding.btnCommonWbGuide.isShown() && shownPicker.binding.btnEuLegal.isShown());
    }

    @Test
    public void viewingAGuidelineShowsTheMetersFlagZonesAndHints() throws Exception {
        Activity activity = openGuidelines();
        // The thresholds come from the meter's WBGT settings, so the view is opened only once they
        // are loaded.
        AppStart.until(() -> AppStart.meterDevice().wbgtSettings != null, 10);
        AppStart.tap(activity, R.id.manage_guidelines_osha);
        assertEquals(R.id.viewGuidelinesFragment, AppStart.nav(activity).getCurrentDestination().getId());
        List<String> shown = AppStart.texts(activity.getWindow().getDecorView());
        // The four threshold values the simulated meter reports, shown with one decimal.
        for (String threshold : new String[] {"25.0", "27.8", "29.4", "31.1"}) {
            assertTrue(threshold + " in " + shown, shown.contains(threshold));
        }
        // The starting flag's hint must be visible as well.
        assertTrue(shown.toString(), activity.findViewById(R.id.view_guideline_hint_start_flag).isShown());
    }

    /** I1: the common WBGT guide and the EU legal limits each show their own zones; the device's row the meter's. */
    @Test
    public void eachGuidelineShowsItsOwnFlagZones() throws Exception {
        Activity activity = openGuidelines();
        AppStart.until(() -> AppStart.meterDevice().wbgtSettings != null, 10);
        List<List<String>> shown = new java.util.ArrayList<>();
        // Each guide is opened, its texts recorded, then closed with back and idled, so that the
        // next tap happens on the picker again.
        for (int button : new int[] {R.id.manage_guidelines_common, R.id.manage_guidelines_eu_legal, R.id.manage_guidelines_device}) {
            AppStart.tap(activity, button);
            shown.add(AppStart.texts(activity.getWindow().getDecorView()));
            ((androidx.activity.ComponentActivity) activity).getOnBackPressedDispatcher().onBackPressed();
            AppStart.idle();
        }
        // Each guide must show a value of its own and lack a value that belongs to another: common
        // shows 26.7 but not 25.0, EU shows 24.0 but not 26.7, and the device row shows the
        // meter's 25.0 but not 24.0.
        assertTrue(shown.get(0).toString(), shown.get(0).contains("26.7") && !shown.get(0).contains("25.0"));
        assertTrue(shown.get(1).toString(), shown.get(1).contains("24.0") && !shown.get(1).contains("26.7"));
        assertTrue(shown.get(2).toString(), shown.get(2).contains("25.0") && !shown.get(2).contains("24.0"));
    }
}
