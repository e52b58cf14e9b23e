/*
 * Robolectric tests that create a flag-zone temperature alert through the device's alert settings,
 * then open the alert guide by clicking the zone box of the first card on the live dashboard. From
 * the guide one test writes an action plan and checks the editor reopens on it, and another opens
 * the heat-illness page and toggles a section. openGuide depends on flagZoneAlert having saved the
 * alert first, since the zone box is only waited for once the alert exists.
 */
package com.dalbelix.kdex.fragment.guideline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * I3: a flag-zone alert's zone box on the live dashboard opens the alert guide; from its
 * notifications row the user writes the action plan, which the editor keeps. I4: its diagnostics row
 * opens the heat-illness page, whose entries show and hide their sections.
 */
@RunWith(RobolectricTestRunner.class)
public class AlertGuideTest {
    /**
     * Collects every text shown in the activity's window, in view-tree order.
     */
    static List<String> texts(Activity activity) {
        return AppStart.texts(activity.getWindow().getDecorView());
    }

    /** Adds a flag-zone alert on the meter's temperature and opens its guide from the dashboard's zone box. */
    static Activity openGuide() throws Exception {
        Activity activity = flagZoneAlert();
        // Switches to the live dashboard, whose first card carries the new alert's zone box.
        AppStart.tap(activity, R.id.stats);
        RecyclerView cards = activity.findViewById(R.id.realtime_recycler);
        // Waits for a card to be laid out and for its zone box to be visible, since it cannot be
        // clicked before then.
        AppStart.until(() -> cards.getChildCount() > 0 && cards.getChildAt(0).findViewById(R.id.zone_container).isShown(), 10);
        cards.getChildAt(0).findViewById(R.id.zone_container).performClick();
        // Lets the navigation to the alert guide complete before its destination is checked.
        AppStart.idle();
        assertEquals(R.id.alertGuideFragment, AppStart.nav(activity).getCurrentDestination().getId());
        return activity;
    }

    /** Starts the app with the meter connected and adds a flag-zone alert on its temperature (from its settings). */
    public static Activity flagZoneAlert() throws Exception {
        Activity activity = com.dalbelix.kdex.SettingsHub.open();
        // Opens the device's measurement alerts and starts a new alert on Temperature.
        AppStart.tap(activity, R.id.measurement_alerts_item);
        AppStart.tap(activity, R.id.manage_alerts_add_button);
        AppStart.tapText(activity, "Temperature");
        AppStart.tap(activity, R.id.edit_alert_type_row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Picker index 1 selects the alert type this test needs; the first flag toggle,
        // edit_alert_flag_0, is then switched on.
        com.dalbelix.kdex.fragment.ManageDeviceDataTest.picker(dialog.getWindow().getDecorView()).setValue(1);
        AppStart.tapText(dialog.getWindow().getDecorView(), activity.getString(R.string.action_ok));
        AppStart.tap(activity, R.id.edit_alert_flag_0);
        ((Toolbar) activity.findViewById(R.id.edit_alert_toolbar)).getMenu().performIdentifierAction(R.id.menu_save_item, 0);
        // Saving runs through the toolbar menu; idling lets it finish before callers navigate on.
        AppStart.idle();
        return activity;
    }

    @Test
    public void theActionPlanWrittenFromTheGuideIsKept() throws Exception {
        Activity activity = openGuide();
        List<String> guide = texts(activity);
        // The guide's title and the simulated meter's name must both be shown.
        assertTrue(guide.toString(), guide.contains("Alert guidelines") && guide.contains(sim.SimulatedMeter.NAME));
        AppStart.tap(activity, R.id.menuItemAppNotifications);
        assertEquals(R.id.editActionPlanFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // the editor's own views (the guide's may still be attached while the screens change)
        View editor = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.alarm_container).getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        ((EditText) editor.findViewById(R.id.input)).setText("Move the crew into the shade");
        ((Toolbar) editor.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_save, 0);
        // Saving returns the editor to the alert guide.
        AppStart.idle();
        assertEquals(R.id.alertGuideFragment, AppStart.nav(activity).getCurrentDestination().getId());
        // the plan editor opens on the saved plan
        AppStart.tap(activity, R.id.menuItemAppNotifications);
        View reopened = ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.alarm_container).getChildFragmentManager().getPrimaryNavigationFragment().requireView();
        // The reopened editor must show the plan saved a moment ago.
        assertEquals("Move the crew into the shade", ((EditText) reopened.findViewById(R.id.input)).getText().toString());
    }

    @Test
    public void theHeatIllnessPageOpensFromTheGuideWithItsSections() throws Exception {
        Activity activity = openGuide();
        // The guide's diagnostics row leads to the heat-illness page.
        AppStart.tap(activity, R.id.menuItemDeviceDiagnostics);
        assertEquals(R.id.heatIllnessInfoFragment, AppStart.nav(activity).getCurrentDestination().getId());
        String body = activity.getString(R.string.heat_info_stroke_body);
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("Heat illness", "What is heat illness?", "Heat stroke", "Disclaimer")));
        // The Heat stroke section starts collapsed; each tap on its title toggles its body, so the
        // two taps show it and then hide it again.
        assertTrue(!texts(activity).contains(body));
        AppStart.tapText(activity, "Heat stroke");
        assertTrue(texts(activity).toString(), texts(activity).contains(body));
        AppStart.tapText(activity, "Heat stroke");
        assertTrue(!texts(activity).contains(body));
    }
}
